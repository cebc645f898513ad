package prefs

import common.EpgSourceConfig
import kotlinx.coroutines.flow.StateFlow

/** The app's stored choices, as the screens read them. */
interface AppPreferences {
    val backendOption: BackendOption
    val playbackOption: PlaybackOption

    /** The rows the Home section shows, in order. */
    val homeRows: StateFlow<List<HomeRow>>
    var epgSource: EpgSourceConfig
}
