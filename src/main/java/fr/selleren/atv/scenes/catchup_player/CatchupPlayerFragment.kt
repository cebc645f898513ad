/*
 * Runs a full-screen catch-up player for one Programme. onViewCreated builds a PlayerController,
 * wires the buttons and keys, then starts coroutines on the view's lifecycle scope: they fetch the
 * catch-up URL and mirror the player's status, position, tracks, aspect ratio and errors into the
 * controls. Two MutableStateFlows drive the UI. tabState chooses which option list the panel shows
 * and whether BACK closes it. controlsVisible shows or hides the controls, and showControls arms a
 * timer that resets it. onDestroyView releases the player and clears the keep-screen-on flag.
 */
package fr.selleren.atv.scenes.catchup_player

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import app.catchup.player.CatchupControlClickListener
import app.catchup.player.CatchupKeyListener
import app.catchup.player.ErrorHandlerCoroutine
import app.catchup.player.FlowCollectorWrapper
import app.catchup.player.ListLoadCoroutine
import app.catchup.player.ListUpdateCoroutine
import app.catchup.player.PlayIconCoroutine
import app.catchup.player.ProgressUpdateCoroutine
import app.catchup.player.SubtitleOffsetCoroutine
import app.catchup.player.TabSelectionCoroutine
import app.catchup.player.TimeRangeCoroutine
import app.catchup.player.WindowFlagsCoroutine
import app.media.Programme
import app.media.Sources
import app.replay.TextItemPresenter
import app.replay.asSuspend
import app.ui.dialog2.UiUtils
import app.ui.dialog2.runOnMain
import com.olympusoft.iptvFLUTV.R
import controls.ControlTab
import fr.selleren.atv.databinding.PlayerControlsBinding
import kotlin.time.Duration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import player.AspectRatio
import player.PlayerController
import player.Track
import ui.BaseCatchupFragment
import units.Durations
import viewnav.ViewNav

/**
 * The catch-up player: plays a past programme from its timeshift URL on the shared player screen.
 * Any key shows the controls (they hide after a while); Subtitles, Audio and Aspect ratio open
 * their option list, LEFT/RIGHT in it move between them and BACK closes it; Restart, and Stop, which goes back.
 */
class CatchupPlayerFragment : BaseCatchupFragment<PlayerControlsBinding>(PlayerControlsBinding::inflate) {
    /** The programme played; set before the screen opens. */
    var programme: Programme? = null

    /** The option list open (null: no list). */
    @JvmField
    val tabState = MutableStateFlow<ControlTab?>(null)

    /**
     * Starts true, so the controls are on screen when the view opens; showControls later turns it
     * off after HIDE_AFTER_MS.
     */
    @JvmField
    val controlsVisible = MutableStateFlow(true)

    /** The player, while the screen has its view. */
    @JvmField
    var playerController: PlayerController? = null

    /** The option list of the Subtitles and Audio tabs: the tracks. */
    @JvmField
    val rowsAdapter = ArrayObjectAdapter(optionPresenter())

    /** The option list of the Aspect ratio tab. */
    @JvmField
    val listAdapter = ArrayObjectAdapter(optionPresenter())

    /**
     * The one adapter behind the option panel; the tabState collector swaps its inner adapter
     * between rowsAdapter and listAdapter.
     */
    private val bridge = ItemBridgeAdapter()

    /** BACK with an option list open closes it; with none open, BACK leaves the player. */
    private val closeList = object : OnBackPressedCallback(false) {
        // Enabled only while a tab is open, so clearing tabState here also disables this callback
        // through the tabState collector.
        override fun handleOnBackPressed() {
            tabState.value = null
        }
    }

    /**
     * The pending hide timer; showControls cancels it before starting a new one, so only one timer
     * is ever live.
     */
    private var hiding: Job? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        val programme = programme ?: return
        val controller = PlayerController(requireContext())
        playerController = controller
        binding.playerView.player = controller.player
        binding.titleText.text = programme.title
        binding.restartButton.visibility = View.VISIBLE
        binding.stopButton.visibility = View.VISIBLE
        // Each control gets the same listener class with its own index, 0 to 5, which tells the
        // listener which control was pressed.
        binding.subtitlesButton.setOnClickListener(CatchupControlClickListener(this, 0))
        binding.aspectRatioButton.setOnClickListener(CatchupControlClickListener(this, 1))
        binding.audioButton.setOnClickListener(CatchupControlClickListener(this, 2))
        binding.restartButton.setOnClickListener(CatchupControlClickListener(this, 3))
        binding.stopButton.setOnClickListener(CatchupControlClickListener(this, 4))
        binding.focusTarget.setOnClickListener(CatchupControlClickListener(this, 5))
        binding.playButton.setOnClickListener { controller.togglePlayPause() }
        binding.slider.onSeek = { controller.seekTo(it) }
        val keys = CatchupKeyListener(this)
        binding.root.keyHandler = keys
        binding.optionPanelFocus.setOnUnhandledKeyListener(keys)
        binding.optionPanelFocus.adapter = bridge
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closeList)

        val state = controller.state
        val scope = viewLifecycleOwner.lifecycleScope
        // A failed URL lookup is shown as an error and nothing is played; a URL that succeeds
        // starts playback at once.
        scope.launch {
            Sources.catalog.catchupUrl(programme)
                .onSuccess { controller.play(it) }
                .onFailure { UiUtils.showError(this@CatchupPlayerFragment, it) }
        }
        // Each status change updates the play icon and the window flags; onDestroyView clears the
        // keep-screen-on flag whatever the last status left set.
        scope.launch {
            state.status.collect { status ->
                runOnMain(PlayIconCoroutine(this@CatchupPlayerFragment, status, null))
                runOnMain(WindowFlagsCoroutine(this@CatchupPlayerFragment, status, null))
            }
        }
        scope.launch {
            // The adapter turns the range object into the three-argument transform that combine
            // expects; its Pair is taken apart into position and duration below.
            val range = TimeRangeCoroutine(0, null).asSuspend<Duration, Duration, Pair<Duration, Duration>>()
            // combine waits until each source has emitted once, then recomputes on any change; the
            // durations are passed on in raw form.
            combine(state.position, state.duration, range).collect { (position, duration) ->
                runOnMain(ProgressUpdateCoroutine(this@CatchupPlayerFragment, Durations.rawValue(position), Durations.rawValue(duration), null))
            }
        }
        scope.launch {
            // Hiding moves focus to focusTarget so key presses still reach the fragment. Showing
            // hands focus to the play button only if focusTarget held it.
            controlsVisible.collect { visible ->
                binding.controls.visibility = if (visible) View.VISIBLE else View.GONE
                if (!visible) binding.focusTarget.requestFocus()
                else if (binding.focusTarget.hasFocus()) binding.playButton.requestFocus()
                runOnMain(SubtitleOffsetCoroutine(this@CatchupPlayerFragment, visible, null))
            }
        }
        scope.launch {
            // A StateFlow emits its current value on collect, so this also runs once with null at
            // start; showControls then arms the first hide timer.
            tabState.collect { tab ->
                bridge.setAdapter(if (tab == ControlTab.AspectRatio) listAdapter else rowsAdapter)
                val open = tab != null
                // BACK is claimed only while a list is open; otherwise it goes to the dispatcher's
                // other handlers and leaves the player.
                closeList.isEnabled = open
                runOnMain(TabSelectionCoroutine(this@CatchupPlayerFragment, tab, tab?.let { getString(it.label) }.orEmpty(), open, open, null))
                showControls()
            }
        }
        scope.launch {
            // flatMapLatest cancels the previous tab's option flow on each switch. Audio uses
            // variant 0, Subtitles variant 1, and any other tab, or none, gives an empty list.
            tabState.flatMapLatest { tab ->
                when (tab) {
                    ControlTab.Audio -> options(state.tracks, 0)
                    ControlTab.Subtitles -> options(state.tracks, 1)
                    else -> flowOf(emptyList())
                }
            }.collect { runOnMain(ListLoadCoroutine(this@CatchupPlayerFragment, it, null)) }
        }
        scope.launch {
            // The aspect-ratio options are collected for the whole view life, whatever tab is
            // open.
            options(state.aspectRatio, 2).collect { runOnMain(ListUpdateCoroutine(this@CatchupPlayerFragment, it, null)) }
        }
        scope.launch {
            state.aspectRatio.collect { binding.playerView.resizeMode = it.resizeMode }
        }
        scope.launch {
            val report = ErrorHandlerCoroutine(this@CatchupPlayerFragment, null).asSuspend<Throwable, Unit>()
            // Only non-null errors are passed on; each one goes to the wrapped error handler.
            state.error.filterNotNull().collect { report(it) }
        }
    }

    override fun onDestroyView() {
        // Releasing and clearing the field makes choose return early if an option click arrives
        // after the view is gone.
        playerController?.release()
        playerController = null
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    /** Shows the controls; they hide again after a while without keys while no option list is open. */
    fun showControls() {
        // Each call cancels the running timer and starts a new one. Calls at 0 s and 3 s, for
        // example, hide the controls at 8 s. If a list is open when the timer ends, the controls
        // stay up until the next call.
        controlsVisible.value = true
        hiding?.cancel()
        hiding = viewLifecycleOwner.lifecycleScope.launch {
            delay(HIDE_AFTER_MS)
            if (tabState.value == null) controlsVisible.value = false
        }
    }

    /** The stream was stopped (Stop): back to the screen before. */
    fun onSessionStopped() {
        ViewNav.findNavigator(requireView()).back()
    }

    /**
     * The wrapper's element type is not checked; the cast relies on it emitting lists of
     * PlayerOption.
     */
    @Suppress("UNCHECKED_CAST")
    private fun options(source: Flow<*>, variant: Int): Flow<List<PlayerOption>> =
        FlowCollectorWrapper(source, this, variant) as Flow<List<PlayerOption>>

    /**
     * Both adapters use this presenter; an option is drawn as active when its selected flag is
     * set.
     */
    private fun optionPresenter() = TextItemPresenter(
        label = { (it as PlayerOption).label },
        active = { (it as PlayerOption).selected },
        onClick = { choose(it as PlayerOption) },
    )

    private fun choose(option: PlayerOption) {
        val controller = playerController ?: return
        // An AspectRatio value goes to setAspectRatio; every other value is taken as a Track, and
        // null passes through to selectTrack.
        when (val value = option.value) {
            is AspectRatio -> controller.setAspectRatio(value)
            else -> controller.selectTrack(value as Track?)
        }
    }

    private companion object {
        /**
         * 5 000 ms without a showControls call before the controls hide.
         */
        const val HIDE_AFTER_MS = 5_000L
    }
}
