package playback

import player.PlayerController

/** One stream being played by a [PlayerController]; [stop] ends it. */
class PlaybackSession(val url: String, private val controller: PlayerController) {
    /**
     * Does nothing once play() has made another session the controller's current one.
     */
    fun stop() = controller.stop(this)
}
