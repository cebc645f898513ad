package controls

/** The option menus of the players; None means no menu is open. */
enum class ControlTab { None, Subtitles, Audio, AspectRatio }
