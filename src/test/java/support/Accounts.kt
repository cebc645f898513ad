package support

import app.media.Credentials
import app.media.Sources
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import kotlinx.coroutines.runBlocking

/** Logs in through the app's data layer, as the credentials page does (stands in for it in runs). */
object Accounts {
    /** Logs in to [server] (a server of assets/rtx.json) and makes the account the one in use. */
    @JvmStatic
    fun logIn(server: String, user: String, password: String) = runBlocking {
        SplashRTX.selectedDnsName = server
        Sources.profiles.create(Credentials(user, password)).getOrThrow()
    }
}
