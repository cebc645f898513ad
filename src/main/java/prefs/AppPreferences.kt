package prefs

import common.EpgSourceConfig
import kotlinx.coroutines.flow.StateFlow

/** The app's stored choices, as the screens read them. */
interface AppPreferences {
    val backendOption: BackendOption
    val playbackOption: PlaybackOption

    /** The rows chosen for the Home section, in order; null while none are chosen (Home shows its defaults). */
    val homeRows: StateFlow<List<HomeRow>?>
    /**
     * The one choice here the screens can also write, while the others are read-only.
     */
    var epgSource: EpgSourceConfig
}
