package support

import app.media.Credentials
import app.media.Sources
import com.renvavo.nextvproject.RTX.RTX
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import kotlinx.coroutines.runBlocking

/** The stub portal running, and the demo account of its "Main" server logged in. */
object LoggedIn {
    @JvmStatic
    fun demo() {
        portal.Portal.ensureRunning()
        RTX.pushDNS(SplashRTX.rtxrebrand, """{"dnsList":[{"dnsname":"Main","rtxurl":"http://127.0.0.1:8089"}]}""")
        SplashRTX.selectedDnsName = "Main"
        runBlocking { Sources.profiles.create(Credentials("demo", "demo")).getOrThrow() }
    }
}
