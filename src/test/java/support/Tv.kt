package support

import androidx.fragment.app.Fragment
import app.browse.BrowseFragment
import app.media.Credentials
import app.media.Sources
import com.olympusoft.iptvFLUTV.R
import com.renvavo.nextvproject.RTX.RTX
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import fr.selleren.atv.app.TvActivity
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/** The stub portal running, and the demo account of its "Main" server logged in (the splash reads the servers again). */
object LoggedIn {
    @JvmStatic
    fun demo() {
        portal.Portal.ensureRunning()
        RTX.pushDNS(SplashRTX.rtxrebrand, """{"dnsList":[{"dnsname":"Main","rtxurl":"http://127.0.0.1:8089"}]}""")
        SplashRTX.selectedDnsName = "Main"
        runBlocking { Sources.profiles.create(Credentials("demo", "demo")).getOrThrow() }
        SplashRTX.rtxrebrand.clear()
    }
}

/**
 * The app started from its launcher with the demo account, showing the root screen; after the
 * test the app is closed and the splash's process-wide server list left empty, as a fresh start
 * finds it.
 */
class Tv : ExternalResource() {
    private val apps = mutableListOf<AppDriver>()

    fun start(): AppDriver {
        LoggedIn.demo()
        return AppDriver.launch().idle(5000).also { apps += it }
    }

    override fun after() {
        apps.forEach { it.close() }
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
