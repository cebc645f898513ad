package store

import android.content.SharedPreferences
import prefs.PlaybackOption
import kotlin.reflect.KProperty

/** The general choices of the settings root: the playback option and the general flag. */
class GeneralPreferences(prefs: SharedPreferences) {
    /**
     * Stored under "playbackOption" and "generalFlag", the names of the properties these back, not
     * "playback" or "flag".
     */
    @JvmField
    val playback = PreferenceDelegate(prefs, PreferenceDelegate.ENUM, PlaybackOption.Hls)

    @JvmField
    val flag = PreferenceDelegate(prefs, PreferenceDelegate.BOOLEAN, false)

    var playbackOption: PlaybackOption by playback
    var generalFlag: Boolean by flag

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> =
            arrayOf(GeneralPreferences::playbackOption, GeneralPreferences::generalFlag)
    }
}
