package ui.livetv

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.dialog2.PreviousKeyListener
import fr.selleren.atv.databinding.FragmentBottomPaneBinding
import fr.selleren.atv.scenes.live.LiveTvFragment
import fr.selleren.atv.scenes.live.LiveTvViewModel
import ic.Program
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlin.jvm.internal.Ref
import ui.BaseCatchupFragment

/** What BACK does in the bottom pane. */
fun interface BackHandler {
    fun handleBack()
}

/**
 * The Live TV bottom pane: the chosen channel's load result and flags, its programme's progress,
 * and its controls (play/pause and the slider that seeks), enabled from the player's status.
 */
class BottomPaneFragment : BaseCatchupFragment<FragmentBottomPaneBinding>(BottomPaneBindingInflater) {
    /** Going back from the pane is the Live TV screen's. */
    val backHandler: BackHandler get() = requireParentFragment() as BackHandler

    private var viewModel: Lazy<*>? = null
    private var progress: Job? = null

    /**
     * Null when the parent is not a LiveTvFragment, and the play/pause button then does nothing.
     */
    private val player get() = (parentFragment as? LiveTvFragment)?.player

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // The handler acts once per key press: the filter hands it a key's up after its down.
        binding.info.setOnKeyListener(PreviousKeyListener(keyEventHandler(this), Ref.ObjectRef()))
        val seek = liveTvSeekHandler(this)
        // A disabled slider ignores seeks, and once the view model is loaded a seek also leaves
        // live.
        binding.slider.onSeek = { position ->
            if (binding.slider.isEnabled) {
                seek(position)
                viewModel?.let { requireViewModel(it).leaveLive() }
            }
        }
        binding.playPauseButton.setOnClickListener { player?.togglePlayPause() }
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model is set inside the view's scope, so follow() returns early until it is
            // ready.
            val viewModel = viewModelStarterCoroutine(this@BottomPaneFragment).invoke(this) as Lazy<*>
            this@BottomPaneFragment.viewModel = viewModel
            // All three run as children of this scope and end with the view.
            launch(block = sourceResultLoader(this@BottomPaneFragment, viewModel))
            launch(block = sourceObserver(this@BottomPaneFragment, viewModel))
            launch(block = channelLoader(player, this@BottomPaneFragment))
        }
    }

    /** Follows the programme's progress: by the wall clock while live, else by the player's position. */
    internal fun follow(program: Program?) {
        // Cancels the running job before any check, so at most one job runs and a null programme
        // stops following.
        progress?.cancel()
        val live = viewModel?.let { requireViewModel(it).streams.followsLive } ?: return
        if (program == null) return
        val player = player
        // Runs off the main thread and ends with the view's lifecycle.
        progress = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // collectLatest drops the previous source each time live-following flips.
            live.collectLatest { following ->
                flow {
                    // With no player the wall clock is used even when not following live.
                    if (following || player == null) clock().collect(configFlowCollectorCoroutine(program, this))
                    else player.state.position.collect(timestampFlowCollectorCoroutine(program, this))
                }.collect(stateCollector(this@BottomPaneFragment))
            }
        }
    }

    /** The wall clock, once a second. */
    private fun clock() = flow {
        // Runs until the collecting job is cancelled, which delay lets happen.
        while (true) {
            emit(Clock.System.now())
            delay(1000)
        }
    }

    companion object {
        @JvmStatic
        fun requireViewModel(viewModel: Lazy<*>): LiveTvViewModel = viewModel.value as LiveTvViewModel
    }
}
