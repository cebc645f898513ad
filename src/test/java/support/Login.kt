package support

import app.media.Credentials
import app.media.Sources
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import kotlinx.coroutines.runBlocking

/** Logs in through the data layer (as the credentials page will): the stub portal's account on its server "Main". */
object Login {
    @JvmStatic
    fun demo() = login("demo:demo")

    /** "user:password"; the splash must have read the servers first. */
    @JvmStatic
    fun login(account: String) {
        val (user, password) = account.split(':', limit = 2)
        SplashRTX.selectedDnsName = "Main"
        runBlocking { Sources.profiles.create(Credentials(user, password)).getOrThrow() }
    }
}
