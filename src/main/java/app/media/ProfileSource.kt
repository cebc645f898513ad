package app.media

import com.renvavo.nextvproject.RTX.RTXArry
import com.renvavo.nextvproject.RTX.RTXModle
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import fr.selleren.realmdb.migration.RealmProfile
import java.util.UUID
import kotlinx.coroutines.sync.withLock
import lookup.Lookups
import org.json.JSONObject
import support.PendingQueue

/**
 * The portal accounts the user logged in with (in memory), and the one in use. An account the
 * portal refuses, or reports expired or not active, is not kept.
 */
class ProfileSource(private val servers: RTXArry<RTXModle> = SplashRTX.rtxrebrand) {
    private val queue = PendingQueue()
    private val kept = mutableListOf<RealmProfile>()
    /**
     * This is volatile because current reads it without taking the queue lock.
     */
    @Volatile private var selected: RealmProfile? = null

    /** The kept profiles, in the order they were created. */
    val profiles: List<RealmProfile> get() = synchronized(kept) { kept.toList() }

    /**
     * Logs in to the server named by SplashRTX.selectedDnsName and keeps the account as the
     * profile in use (replacing the same user's profile on that server).
     */
    @JvmName("create")
    suspend fun create(credentials: Credentials): Result<RealmProfile> = queue.withLock {
        runCatching {
            // A server name that does not resolve fails the whole create, and nothing is kept.
            val url = Lookups.resolve(SplashRTX.selectedDnsName, servers).getOrThrow()
            val answer = XtreamClient(url, credentials.userName, credentials.password).login()
            val profile = profileOf(url, credentials, answer)
            synchronized(kept) {
                // A profile counts as the same when url and user name match; the password may
                // differ.
                val same = kept.indexOfFirst { it.url == url && it.userName == credentials.userName }
                // The replacement keeps the old id but has a new uuid, so the old uuid no longer
                // selects it. A new profile gets size + 1, so the first is 1.
                if (same >= 0) kept[same] = profile.also { it.id = kept[same].id } else kept.add(profile.also { it.id = kept.size + 1L })
            }
            selected = profile
            profile
        }
    }

    /** The profile in use; refused once its account has expired. */
    @JvmName("current")
    suspend fun current(): Result<RealmProfile> {
        val profile = selected ?: return Result.failure(IllegalStateException("No account: log in first"))
        val expiry = profile.expirationDate
        // A null expiry means no end date, so such a profile is never refused here.
        if (expiry != null && expiry < System.currentTimeMillis()) {
            return Result.failure(AccountRefused(AccountRefused.Reason.Expired, "The account ${profile.userName} has expired"))
        }
        return Result.success(profile)
    }

    /** Makes the kept profile with this uuid the one in use. */
    @JvmName("select")
    suspend fun select(uuid: String): Result<RealmProfile> = queue.withLock {
        // This searches the copy from profiles, not kept itself.
        val profile = profiles.firstOrNull { it.uuid == uuid }
            ?: return@withLock Result.failure(NoSuchElementException("No profile $uuid"))
        selected = profile
        Result.success(profile)
    }

    private fun profileOf(url: String, credentials: Credentials, answer: JSONObject): RealmProfile {
        val user = answer.optJSONObject("user_info")
        // A missing user_info, or auth other than 1, counts as wrong credentials.
        if (user == null || user.optInt("auth", 0) != 1) {
            throw AccountRefused(AccountRefused.Reason.WrongCredentials, "Wrong user name or password")
        }
        val status = user.text("status")
        // exp_date is in seconds; for example 60 becomes 60_000 ms.
        val expiry = user.long("exp_date")?.times(1000)
        // The date is checked before the status, so an account past its date is Expired even if
        // the portal still says Active.
        if (status == "Expired" || (expiry != null && expiry < System.currentTimeMillis())) {
            throw AccountRefused(AccountRefused.Reason.Expired, "The account ${credentials.userName} has expired")
        }
        // Any status but exactly "Active", a missing one included, is refused.
        if (status != "Active") {
            throw AccountRefused(AccountRefused.Reason.Inactive, "The account ${credentials.userName} is not active ($status)")
        }
        // server_info may be absent; the empty object then leaves its fields null.
        val server = answer.optJSONObject("server_info") ?: JSONObject()
        return RealmProfile().apply {
            // Every login gets a fresh uuid.
            uuid = UUID.randomUUID().toString()
            this.url = url
            userName = credentials.userName
            password = credentials.password
            protocol = server.text("server_protocol")
            port = server.long("port")
            rtmpPort = server.long("rtmp_port")
            timeZone = server.text("timezone")
            allowedOutputFormats = user.optJSONArray("allowed_output_formats")?.let { formats ->
                (0 until formats.length()).joinToString(",") { formats.optString(it) }
            }
            maxConnections = user.long("max_connections")
            expirationDate = expiry
            // Only an Active status reaches this point.
            isActive = 1
            isTrial = user.long("is_trial")
            message = user.text("message")
        }
    }
}
