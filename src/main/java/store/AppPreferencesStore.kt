/*
 * Keeps the app's settings in one private SharedPreferences file and exposes them as
 * AppPreferences. Simple values go through PreferenceDelegate fields, which use the delegated
 * property's name as the key. The home rows go through a StoredList under "homeItems", and the EPG
 * source is spread over six keys. Writes use apply, so they reach disk asynchronously. Callers get
 * a store through of, which keeps the last one it made and reuses it only while the application
 * context is the same.
 */
package store

import android.content.Context
import android.content.SharedPreferences
import common.EpgSourceConfig
import kotlinx.coroutines.flow.StateFlow
import prefs.AppPreferences
import prefs.BackendOption
import prefs.HomeRow
import prefs.PlaybackOption
import kotlin.reflect.KProperty
import kotlin.time.Duration.Companion.milliseconds

/** The app's choices kept in SharedPreferences ("app_preferences"); one per application. */
class AppPreferencesStore private constructor(private val context: Context, private val prefs: SharedPreferences) : AppPreferences {
    /**
     * Shares this store's file, so playbackOption and generalFlag sit beside the keys below.
     */
    @JvmField
    val general = GeneralPreferences(prefs)

    /**
     * Keyed by the property it backs, so the value lives under "serverName", not "server".
     */
    @JvmField
    val server = PreferenceDelegate<String?>(prefs, PreferenceDelegate.STRING, null)

    @JvmField
    val playlist = PreferenceDelegate(prefs, PreferenceDelegate.BOOLEAN, false)

    @JvmField
    val backend = PreferenceDelegate(prefs, PreferenceDelegate.ENUM, BackendOption.ExoPlayer)

    @JvmField
    val homeItems = StoredList(prefs, "homeItems", HomeRow::key, HomeRow::parse)

    /** The name of the portal server chosen on the credentials page. */
    var serverName: String? by server
    var playlistFlag: Boolean by playlist
    /**
     * Stored by enum name under "backendOption"; a missing or unknown name reads as ExoPlayer.
     */
    override var backendOption: BackendOption by backend
    override val playbackOption: PlaybackOption get() = general.playbackOption
    override val homeRows: StateFlow<List<HomeRow>?> get() = homeItems.flow

    /** The update server's URL when one is set (`update_url`). */
    val updateUrl: String? get() = prefs.getString("update_url", null)

    /**
     * Missing keys give a null name and URL, a zero offset, and a default EpgSourceConfig's
     * refresh interval and history days.
     */
    override var epgSource: EpgSourceConfig
        get() {
            val default = EpgSourceConfig()
            return EpgSourceConfig(
                prefs.getString("epg_name", null),
                prefs.getString("epg_url", null),
                prefs.getLong("epg_refresh_interval_ms", default.refreshInterval.inWholeMilliseconds).milliseconds,
                prefs.getLong("epg_last_refresh_ms", -1).takeIf { it >= 0 }?.let { kotlinx.datetime.Instant.fromEpochMilliseconds(it) },
                prefs.getLong("epg_history_days", default.historyInDays),
                prefs.getLong("epg_offset_ms", 0).milliseconds,
            )
        }
        set(value) {
            prefs.edit()
                .putString("epg_name", value.name)
                .putString("epg_url", value.url)
                .putLong("epg_refresh_interval_ms", value.refreshInterval.inWholeMilliseconds)
                .putLong("epg_last_refresh_ms", value.lastRefresh?.toEpochMilliseconds() ?: -1)
                .putLong("epg_history_days", value.historyInDays)
                .putLong("epg_offset_ms", value.offset.inWholeMilliseconds)
                .apply()
        }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            AppPreferencesStore::serverName, AppPreferencesStore::playlistFlag, AppPreferencesStore::backendOption,
        )

        private var instance: AppPreferencesStore? = null

        /** The store of the application [context] belongs to. */
        @JvmStatic
        fun of(context: Context): AppPreferencesStore {
            val app = context.applicationContext
            // The check is by identity, so only the very same application context object reuses
            // the cached store; any other replaces it.
            instance?.let { if (it.context === app) return it }
            return AppPreferencesStore(app, app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE))
                .also { instance = it }
        }
    }
}
