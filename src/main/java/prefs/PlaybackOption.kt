package prefs

/** The playback choice of the settings root. */
enum class PlaybackOption { Hls, Ts }
