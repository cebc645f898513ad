package prefs

/** The backend choice of the settings root. */
enum class BackendOption { ExoPlayer, MediaPlayer }
