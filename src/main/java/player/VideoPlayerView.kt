package player

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.StyledPlayerView

/** The app's one player view: ExoPlayer's view with its SubtitleView, without ExoPlayer's own controls. */
class VideoPlayerView(context: Context, attrs: AttributeSet?) : StyledPlayerView(context, attrs) {
    init {
        // Hides ExoPlayer's built-in controls, since the app's screens drive the player.
        useController = false
    }
}
