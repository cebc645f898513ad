package support

import app.media.Credentials
import app.media.Sources
import com.renvavo.nextvproject.RTX.RTX
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import kotlinx.coroutines.runBlocking

/** Logs in through the app's data layer, as the credentials page does (stands in for it in runs). */
object Accounts {
    /**
     * Before a launch: the stub portal running and the account ([user], [password]; the portal's
     * demo account by default) of its server "Main" logged in and in use; the splash's server list
     * is left empty, as a fresh start finds it.
     */
    @JvmStatic
    @JvmOverloads
    fun demo(user: String = "demo", password: String = "demo") = runBlocking {
        portal.Portal.ensureRunning()
        // The server list and the selected name must be set before the profile is created.
        // getOrThrow turns a failed login into an exception for the caller. The list is emptied
        // afterwards.
        RTX.pushDNS(SplashRTX.rtxrebrand, """{"dnsList":[{"dnsname":"Main","rtxurl":"http://127.0.0.1:8089"}]}""")
        SplashRTX.selectedDnsName = "Main"
        Sources.profiles.create(Credentials(user, password)).getOrThrow()
        SplashRTX.rtxrebrand.clear()
    }
}
