/*
 * Drives one ExoPlayer instance with its own track selector and mirrors its state into StateFlows
 * that screens observe. `play` starts a stream and returns a `PlaybackSession`. Only the session
 * currently held can stop playback, so a stale session cannot end a newer stream. While a session
 * exists, a main-looper runnable republishes position and duration every 500 ms. Player callbacks
 * republish status, errors and the track list. `release` detaches the listener and frees the
 * player, after which the player cannot be used.
 */
package player

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import playback.PlaybackSession
import playback.PlaybackState
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** An audio or subtitle track of the stream ([type] is C.TRACK_TYPE_AUDIO or C.TRACK_TYPE_TEXT). */
data class Track(
    val type: Int,
    val label: String,
    val selected: Boolean,
    internal val renderer: Int,
    internal val group: Int,
    internal val index: Int,
)

/** How the video fills the player view. */
enum class AspectRatio(val resizeMode: Int) {
    /**
     * The controller only publishes the chosen value in `state`. No code here passes `resizeMode`
     * to a view.
     */
    Fit(AspectRatioFrameLayout.RESIZE_MODE_FIT),
    Fill(AspectRatioFrameLayout.RESIZE_MODE_FILL),
    Zoom(AspectRatioFrameLayout.RESIZE_MODE_ZOOM),
}

/** The player's state as flows: what the screens follow. */
class PlayerState internal constructor() {
    /**
     * The writable flows stay internal so only the controller sets them. The public read-only
     * properties below expose these same instances.
     */
    internal val statusFlow = MutableStateFlow(PlaybackState.Idle)
    internal val positionFlow = MutableStateFlow(Duration.ZERO)
    internal val durationFlow = MutableStateFlow(Duration.ZERO)
    internal val tracksFlow = MutableStateFlow(emptyList<Track>())
    internal val errorFlow = MutableStateFlow<Throwable?>(null)
    internal val aspectRatioFlow = MutableStateFlow(AspectRatio.Fit)

    val status: StateFlow<PlaybackState> = statusFlow
    val position: StateFlow<Duration> = positionFlow
    val duration: StateFlow<Duration> = durationFlow
    val tracks: StateFlow<List<Track>> = tracksFlow
    val error: StateFlow<Throwable?> = errorFlow
    val aspectRatio: StateFlow<AspectRatio> = aspectRatioFlow
}

/**
 * The app's one player controller (live TV, VOD and catch-up), over ExoPlayer 2. Use it on the
 * main thread. [state] publishes status, position, duration, tracks, aspect ratio and error.
 */
class PlayerController(context: Context) {
    private val trackSelector = DefaultTrackSelector(context)
    val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
    val state = PlayerState()

    /** The stream being played, null when stopped. */
    @JvmField
    var session: PlaybackSession? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The runnable reposts itself only while `session` is non-null, so clearing it in `stop` or
     * `release` ends the loop even for a run already in progress.
     */
    private val tick = object : Runnable {
        override fun run() {
            updateProgress()
            if (session != null) handler.postDelayed(this, TICK_MS)
        }
    }

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) = updateStatus()
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = updateStatus()
        // The error stays published until `play` or `restart` clears it. Status is recomputed
        // right after, so the failed player's state reaches `status` too.
        override fun onPlayerError(error: ExoPlaybackException) {
            state.errorFlow.value = error
            updateStatus()
        }
        override fun onTracksChanged(groups: TrackGroupArray, selections: TrackSelectionArray) = updateTracks()
    }

    init {
        player.addListener(listener)
    }

    /** Starts playing the stream at [url]; it replaces the stream played before. */
    fun play(url: String): PlaybackSession {
        // The new session is stored before playback starts, so `stop` on any earlier session fails
        // the identity check and does nothing.
        val started = PlaybackSession(url, this)
        session = started
        state.errorFlow.value = null
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
        // Removing first keeps a single tick loop when `play` is called while a stream runs.
        // Without it, each call would add another loop.
        handler.removeCallbacks(tick)
        handler.post(tick)
        return started
    }

    /** Plays the stream again from its start. */
    fun restart() {
        state.errorFlow.value = null
        // After `stop` or an error the player is idle and needs `prepare` before it can play
        // again. A player that is already prepared skips this.
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        player.seekTo(0)
        player.play()
    }

    @JvmName("seekTo")
    fun seekTo(position: Duration) {
        player.seekTo(position.inWholeMilliseconds)
        updateProgress()
    }

    /** Pauses while playing, plays otherwise (from the start once ended). */
    fun togglePlayPause() {
        when {
            // This case is checked first because `playWhenReady` can still be true once playback
            // has ended. Otherwise the toggle would pause instead of replaying.
            player.playbackState == Player.STATE_ENDED -> restart()
            player.playWhenReady -> player.pause()
            else -> player.play()
        }
    }

    /** Plays [track] (audio or subtitles); null turns subtitles off. */
    fun selectTrack(track: Track?) {
        // Without mapped track info no tracks are known yet, and the call changes nothing.
        val info = trackSelector.currentMappedTrackInfo ?: return
        val params = trackSelector.buildUponParameters()
        // Null disables every text renderer and leaves audio untouched. A track re-enables its
        // renderer and pins the group and index recorded in the `Track` by `updateTracks`.
        if (track == null) {
            for (r in 0 until info.rendererCount) {
                if (info.getRendererType(r) == C.TRACK_TYPE_TEXT) params.setRendererDisabled(r, true)
            }
        } else {
            params.setRendererDisabled(track.renderer, false).setSelectionOverride(
                track.renderer, info.getTrackGroups(track.renderer),
                DefaultTrackSelector.SelectionOverride(track.group, track.index),
            )
        }
        trackSelector.setParameters(params)
    }

    fun setAspectRatio(aspectRatio: AspectRatio) {
        state.aspectRatioFlow.value = aspectRatio
    }

    internal fun stop(stopped: PlaybackSession) {
        // A session replaced by a later `play` gets here with a different identity and is ignored.
        if (session !== stopped) return
        session = null
        handler.removeCallbacks(tick)
        player.stop()
        player.clearMediaItems()
        updateStatus()
    }

    fun release() {
        session = null
        handler.removeCallbacks(tick)
        player.removeListener(listener)
        player.release()
    }

    private fun updateStatus() {
        // READY covers both playing and paused, so `playWhenReady` decides between them. Any state
        // not listed, such as idle, maps to `Idle`.
        state.statusFlow.value = when (player.playbackState) {
            Player.STATE_BUFFERING -> PlaybackState.Buffering
            Player.STATE_READY -> if (player.playWhenReady) PlaybackState.Playing else PlaybackState.Paused
            Player.STATE_ENDED -> PlaybackState.Ended
            else -> PlaybackState.Idle
        }
        updateProgress()
    }

    private fun updateProgress() {
        val duration = player.duration
        // `C.TIME_UNSET` is reported while the duration is unknown. It is published as zero rather
        // than as a huge negative duration.
        state.durationFlow.value = if (duration == C.TIME_UNSET) Duration.ZERO else duration.milliseconds
        state.positionFlow.value = player.currentPosition.milliseconds
    }

    private fun updateTracks() {
        val info = trackSelector.currentMappedTrackInfo
        val tracks = ArrayList<Track>()
        if (info != null) {
            val selections = player.currentTrackSelections
            for (r in 0 until info.rendererCount) {
                val type = info.getRendererType(r)
                if (type != C.TRACK_TYPE_AUDIO && type != C.TRACK_TYPE_TEXT) continue
                val groups = info.getTrackGroups(r)
                val selection = selections.get(r)
                for (g in 0 until groups.length) {
                    val group = groups.get(g)
                    for (i in 0 until group.length) {
                        val format = group.getFormat(i)
                        // The label falls back to the language's display name, then to a 1-based
                        // position among tracks of the same type. For example, an unlabeled audio
                        // track with no language, after two audio tracks already listed, becomes
                        // "3".
                        val label = format.label
                            ?: format.language?.let { Locale(it).displayLanguage }?.takeIf { it.isNotEmpty() }
                            ?: "${tracks.count { it.type == type } + 1}"
                        // The track counts as selected only if the renderer's current selection
                        // uses this exact group and includes index `i`.
                        val selected = selection != null && selection.trackGroup == group && selection.indexOf(i) >= 0
                        tracks += Track(type, label, selected, r, g, i)
                    }
                }
            }
        }
        // The list is replaced whole, so collectors receive a fresh list on every tracks change.
        state.tracksFlow.value = tracks
    }

    private companion object {
        /**
         * The interval in milliseconds between position and duration updates while a session
         * exists.
         */
        const val TICK_MS = 500L
    }
}
