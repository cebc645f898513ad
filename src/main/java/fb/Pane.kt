package fb

/** What the Live TV screen shows over the video. */
enum class Pane {
    /** Nothing: the video alone. */
    None,

    /** The channel list. */
    Channels,

    /** The bottom pane of the chosen channel (programme, progress, controls). */
    Bottom,
}
