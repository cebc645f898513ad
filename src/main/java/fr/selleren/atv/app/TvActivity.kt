package fr.selleren.atv.app

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.scenes.settings.RootPage

/**
 * The root screen: a row of tabs (id `tabs`) with the sections, and the chosen section below it.
 * Screens opened through the navigator cover the root screen until BACK closes them.
 */
class TvActivity : FragmentActivity() {
    /** The sections, in tab order: their title and how to make them. */
    private val sections: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.home to { Fragment() },
        R.string.live_tv to { Fragment() },
        R.string.vod to { Fragment() },
        R.string.replay to { Fragment() },
        R.string.settings to { RootPage() },
    )

    var selectedSection = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tv)
        val tabs = findViewById<ViewGroup>(R.id.tabs)
        sections.forEachIndexed { index, (title, _) ->
            val tab = layoutInflater.inflate(R.layout.view_tab, tabs, false) as TextView
            tab.setText(title)
            tab.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showSection(index) }
            tabs.addView(tab)
        }
        val root = findViewById<View>(R.id.root_screen)
        supportFragmentManager.addOnBackStackChangedListener {
            root.visibility = if (supportFragmentManager.backStackEntryCount > 0) View.GONE else View.VISIBLE
        }
        tabs.getChildAt(0).requestFocus()
        showSection(0)
    }

    /** Shows the section at [index] below the tabs and marks its tab as selected. */
    fun showSection(index: Int) {
        // focus moving while the activity stops (its views going) changes no section
        if (index == selectedSection || supportFragmentManager.isStateSaved) return
        selectedSection = index
        val tabs = findViewById<ViewGroup>(R.id.tabs)
        for (i in 0 until tabs.childCount) tabs.getChildAt(i).isSelected = i == index
        supportFragmentManager.beginTransaction()
            .replace(R.id.section_container, sections[index].second())
            .commit()
    }
}
