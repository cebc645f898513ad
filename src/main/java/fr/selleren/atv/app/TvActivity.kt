package fr.selleren.atv.app

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.browse.BrowseFragment
import auth.util.FirebaseAuthHelper
import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.scenes.live.LiveTvFragment
import fr.selleren.atv.scenes.root.replay.ReplayFragment
import fr.selleren.atv.scenes.settings.RootPage
import ic.ContentType

/**
 * The root screen: a row of tabs (id `tabs`) with the sections, and the chosen section below it.
 * Screens opened through the navigator cover the root screen until BACK closes them.
 */
class TvActivity : FragmentActivity() {
    /** The sections, in tab order: their title and how to make them. */
    private val sections: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.home to { BrowseFragment() },
        R.string.live_tv to { LiveTvFragment() },
        R.string.vod to { FirebaseAuthHelper.createWithType(ContentType.Movies) },
        R.string.replay to { ReplayFragment() },
        R.string.settings to { RootPage() },
    )

    /**
     * -1 before any section is shown, so the first showSection(0) is not skipped as a repeat.
     */
    var selectedSection = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tv)
        val tabs = findViewById<ViewGroup>(R.id.tabs)
        val section = findViewById<ViewGroup>(R.id.section_container)
        // Focus coming back to the tab row (e.g. UP from a section) lands on the selected tab,
        // whichever tab lies nearest to where it came from.
        var fromSection = false
        // One tab per section, added in list order, so a tab's child index equals its section
        // index.
        sections.forEachIndexed { index, (title, _) ->
            val tab = layoutInflater.inflate(R.layout.view_tab, tabs, false) as TextView
            tab.setText(title)
            tab.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && fromSection) tabs.getChildAt(selectedSection).requestFocus()
                else if (hasFocus) showSection(index)
            }
            tabs.addView(tab)
        }
        tabs.isFocusable = true
        tabs.isFocusableInTouchMode = true
        tabs.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) tabs.getChildAt(selectedSection).requestFocus() }
        val root = findViewById<View>(R.id.root_screen)
        // The view last focused in the root screen takes the focus again when the screens over it close.
        var lastFocus: View? = null
        root.viewTreeObserver.addOnGlobalFocusChangeListener { old, now ->
            fromSection = generateSequence(old?.parent) { it.parent }.any { it === section }
            // Only focus inside the root screen is kept, never a view of a screen covering it.
            if (root.hasFocus()) lastFocus = now
        }
        supportFragmentManager.addOnBackStackChangedListener {
            // Read before the visibility change, since showing the root again can move focus and
            // replace lastFocus.
            val restore = lastFocus
            root.visibility = if (supportFragmentManager.backStackEntryCount > 0) View.GONE else View.VISIBLE
            // The view may have left the window meanwhile, e.g. with a replaced section.
            if (root.isShown) restore?.takeIf { it.isAttachedToWindow }?.requestFocus()
        }
        tabs.getChildAt(0).requestFocus()
        showSection(0)
    }

    /** Shows the section at [index] below the tabs and marks its tab as selected. */
    fun showSection(index: Int) {
        // Once the state is saved (the activity stops), views leaving hand the focus to a tab: no change then.
        if (index == selectedSection || supportFragmentManager.isStateSaved) return
        selectedSection = index
        val tabs = findViewById<ViewGroup>(R.id.tabs)
        for (i in 0 until tabs.childCount) tabs.getChildAt(i).isSelected = i == index
        // Each switch makes a new fragment; commit is asynchronous, so the section appears later.
        supportFragmentManager.beginTransaction()
            .replace(R.id.section_container, sections[index].second())
            .commit()
    }
}
