package lookup

import com.renvavo.nextvproject.RTX.RTXArry
import com.renvavo.nextvproject.RTX.RTXModle
import kotlinx.coroutines.delay

object Lookups {
    /**
     * The URL of the portal server called [name] in [servers]. The splash fills the server list
     * 5 s after the start, so this waits for it (10 s at most).
     */
    @JvmStatic
    @JvmName("resolve")
    suspend fun resolve(name: String?, servers: RTXArry<RTXModle>): Result<String> {
        var waited = 0
        // Polls every 100 ms for at most 10 000 ms, then goes on with the list as it is, possibly
        // still empty.
        while (servers.isEmpty() && waited < 10_000) {
            delay(100)
            waited += 100
        }
        // This check comes after the wait, so a null name still waits for the list.
        if (name == null) return Result.failure(IllegalStateException("No server chosen"))
        val url = servers.getDNSUrlByDNSName(name)
        return if (url != null) Result.success(url) else Result.failure(NoSuchElementException("No server named $name"))
    }
}
