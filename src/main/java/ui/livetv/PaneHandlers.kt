package ui.livetv

import android.view.View
import androidx.core.view.isVisible
import com.olympusoft.iptvFLUTV.R
import fb.LoadResult
import ic.Program
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.toJavaInstant
import units.Durations

// The bottom pane's updates, run on the main thread by the collectors (runOnMain). The last
// argument of each is the continuation a suspend lambda is built with (null: run as a block).

/** Enables the controls (play/pause and the slider) while the player has a stream, else disables them. */
@Suppress("UNUSED_PARAMETER")
class EnabledStateHandler(private val fragment: BottomPaneFragment, private val enabled: Boolean, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The view may be gone by the time this runs on the main thread; then there is nothing to
        // update.
        val binding = fragment.binding ?: return
        // A control that loses the focus by being disabled would hand it to the screen's first view.
        if (!enabled && (binding.actions.hasFocus() || binding.sliderWrapper.hasFocus())) binding.info.requestFocus()
        binding.playPauseButton.isEnabled = enabled
        binding.slider.isEnabled = enabled
        // A disabled slider is drawn at 40% opacity, so the disabled state can be seen as well as
        // not reached.
        binding.slider.alpha = if (enabled) 1f else 0.4f
    }
}

/** Shows the two flags: LIVE while playback follows live, Catch-up when the channel has it. */
@Suppress("UNUSED_PARAMETER")
class PairHandler(
    private val fragment: BottomPaneFragment,
    private val live: Boolean,
    private val catchup: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding ?: return
        binding.liveBadge.isVisible = live
        binding.catchupBadge.isVisible = catchup
    }
}

/** Shows the load result: the channel, its programme on air and its times (or why it failed). */
@Suppress("UNUSED_PARAMETER")
class ResultHandler(private val fragment: BottomPaneFragment, private val result: LoadResult, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding ?: return
        val channel = result.channel
        val program = (result as? LoadResult.Loaded)?.program
        // The channel line is set for every result, so it shows during Loading and after a failure
        // too.
        binding.channelText.text = fragment.getString(R.string.live_channel, channel.model.num, channel.name)
        binding.programmeText.text = when (result) {
            is LoadResult.Loading -> fragment.getString(R.string.live_loading)
            is LoadResult.Loaded -> program?.title ?: fragment.getString(R.string.live_no_programme)
            is LoadResult.Failed -> result.error.message ?: result.error.toString()
        }
        // Without a loaded programme the times line is cleared rather than left showing the
        // previous programme's times.
        binding.timesText.text = program?.let { fragment.getString(R.string.live_times, time(it.start), time(it.end)) }.orEmpty()
        // With no programme the slider is reset to zero, so the last programme's progress does not
        // stay drawn.
        if (program == null) binding.slider.update(Duration.ZERO, Duration.ZERO)
        // Called for every result, with null when there is no programme.
        fragment.follow(program)
    }

    /**
     * Times are shown in the device's zone, as 24-hour hours and minutes (e.g. 20:30).
     */
    private fun time(instant: kotlinx.datetime.Instant) = TIME.format(instant.toJavaInstant().atZone(ZoneId.systemDefault()))

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}

/** Draws the programme's progress on the slider (unless a drag is under way). */
@Suppress("UNUSED_PARAMETER")
class StateHandler(private val fragment: BottomPaneFragment, private val state: ProgressState, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val slider = fragment.binding?.slider ?: return
        // The position comes from the ratio, e.g. a 60-minute programme at ratio 0.25 is at 15
        // minutes.
        val position = state.duration * state.ratio
        // The position and length are stored even during a drag; only the redraw below waits for
        // the drag to end.
        slider.position = Durations.rawValue(position)
        slider.duration = Durations.rawValue(state.duration)
        // Redrawing during a drag would pull the thumb away from where the user is holding it.
        if (!slider.dragging) slider.update(position, state.duration)
    }
}
