package app.media

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** The Xtream Codes player API of a portal (player_api.php), for one account. */
internal class XtreamClient(private val base: String, private val user: String, private val password: String) {

    /** user_info and server_info of the account; user_info.auth is 0 for wrong credentials. */
    suspend fun login(): JSONObject = JSONObject(get(null))

    /**
     * This returns a list answer. Any other answer gives an empty array, unless it is an object
     * with user_info.auth 0.
     */
    suspend fun array(action: String, vararg params: Pair<String, Any?>): JSONArray {
        val body = get(action, *params)
        // An object in place of a list throws only for the expired-account answer; otherwise the
        // result is empty.
        if (body.trimStart().startsWith("{")) refused(JSONObject(body))
        return if (body.trimStart().startsWith("[")) JSONArray(body) else JSONArray()
    }

    /** An object answer; the portal answers [] for an unknown id. */
    suspend fun obj(action: String, vararg params: Pair<String, Any?>): JSONObject {
        val body = get(action, *params)
        // A non-object answer, such as [], means the id is unknown.
        if (!body.trimStart().startsWith("{")) throw NoSuchElementException("Not on the portal: $action ${params.toList()}")
        return JSONObject(body).also(::refused)
    }

    /** Xtream answers an action of an account that has expired since login with user_info.auth = 0. */
    private fun refused(answer: JSONObject) {
        val info = answer.optJSONObject("user_info") ?: return
        // A missing auth counts as 1, so only an explicit 0 throws.
        if (info.optInt("auth", 1) == 0) throw AccountRefused(AccountRefused.Reason.Expired, "The account $user has expired")
    }

    private suspend fun get(action: String?, vararg params: Pair<String, Any?>): String = withContext(Dispatchers.IO) {
        // Credentials and parameter values are URL-encoded; the action and the parameter names are
        // not.
        val query = StringBuilder("username=").append(encode(user)).append("&password=").append(encode(password))
        if (action != null) query.append("&action=").append(action)
        // Null parameters are left out instead of being sent as "null".
        for ((name, value) in params) if (value != null) query.append('&').append(name).append('=').append(encode(value.toString()))
        val connection = URL("$base/player_api.php?$query").openConnection() as HttpURLConnection
        // This allows 10 s to connect and 20 s per read, so a stalled portal fails with an
        // exception.
        connection.connectTimeout = 10_000
        connection.readTimeout = 20_000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("The portal answered HTTP ${connection.responseCode}")
            connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * This is form encoding, so a space becomes '+'.
     */
    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")
}

/** A text member, null when absent, null or empty. */
internal fun JSONObject.text(name: String): String? = if (isNull(name)) null else optString(name).ifEmpty { null }

/** A number member, whether the portal wrote it as a number or as a string. */
internal fun JSONObject.number(name: String): Double? = when (val v = opt(name)) {
    is Number -> v.toDouble()
    is String -> v.trim().toDoubleOrNull()
    else -> null
}

/**
 * toLong truncates, so "2.9" gives 2.
 */
internal fun JSONObject.long(name: String): Long? = number(name)?.toLong()

/**
 * This returns null when the array is absent or empty.
 */
internal fun JSONObject.first(name: String): String? = optJSONArray(name)?.takeIf { it.length() > 0 }?.optString(0)

/**
 * Elements that are not objects are skipped.
 */
internal fun JSONArray.objects(): List<JSONObject> = (0 until length()).mapNotNull { optJSONObject(it) }
