package playback

/** What the player is doing, as the screens show it. */
enum class PlaybackState { Idle, Buffering, Playing, Paused, Ended }
