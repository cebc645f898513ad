package support

import app.media.Credentials
import app.media.Sources
import com.renvavo.nextvproject.RTX.RTX
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import kotlinx.coroutines.runBlocking

/** Logs in through the app's data layer, as the credentials page does (stands in for it in runs). */
object Accounts {
    /** Logs in to [server] (a server of assets/rtx.json, once the splash has read them) and makes the account the one in use. */
    @JvmStatic
    fun logIn(server: String, user: String, password: String) = runBlocking {
        SplashRTX.selectedDnsName = server
        Sources.profiles.create(Credentials(user, password)).getOrThrow()
    }

    /**
     * Before a launch: the stub portal running and its demo account of "Main" logged in; the
     * splash's server list is left empty, as a fresh start finds it.
     */
    @JvmStatic
    fun demo() {
        portal.Portal.ensureRunning()
        RTX.pushDNS(SplashRTX.rtxrebrand, """{"dnsList":[{"dnsname":"Main","rtxurl":"http://127.0.0.1:8089"}]}""")
        logIn("Main", "demo", "demo")
        SplashRTX.rtxrebrand.clear()
    }
}
