package support

import androidx.fragment.app.Fragment
import app.browse.BrowseFragment
import com.olympusoft.iptvFLUTV.R
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import fr.selleren.atv.app.TvActivity
import org.junit.rules.ExternalResource

/**
 * The app started from its launcher with the demo account, showing the root screen; after the
 * test the app is closed and the splash's process-wide server list left empty, as a fresh start
 * finds it.
 */
class Tv : ExternalResource() {
    private val apps = mutableListOf<AppDriver>()

    fun start(): AppDriver {
        Accounts.demo()
        // The 5000 ms idle lets the splash's 5 s pass, so the root screen shows.
        return AppDriver.launch().idle(5000).also { apps += it }
    }

    override fun after() {
        apps.forEach { it.close() }
        // Emptied after the apps close, because the list is process-wide and would otherwise carry
        // into the next test.
        SplashRTX.rtxrebrand.clear()
    }

    companion object {
        @JvmStatic
        fun section(app: AppDriver): Fragment? =
            (app.current as TvActivity).supportFragmentManager.findFragmentById(R.id.section_container)

        @JvmStatic
        fun browse(app: AppDriver) = section(app) as BrowseFragment
    }
}
