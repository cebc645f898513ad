/*
 * Plays a film or an episode and keeps the player's controls in step with it. When the view is
 * created, the fragment builds a PlayerController, asks the catalog for the item's stream URL and
 * plays it. It then mirrors the controller's state flows (status, position and duration, errors,
 * aspect ratio, tracks) into the views through actions run on the main thread. VodPlayerViewModel
 * outlives the view and holds the open menu and a key-activity flag; from these and the playback
 * status it derives whether the controls show. Set item through create before the view is created,
 * and onDestroyView releases the controller.
 */
package fr.selleren.atv.scenes.vod_details

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.media.Sources
import app.ui.dialog2.runOnMain
import com.olympusoft.iptvFLUTV.R
import controls.ControlTab
import fr.selleren.atv.databinding.PlayerControlsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import model.Episode
import model.VodItem
import player.PlayerController
import playback.PlaybackState
import ui.BaseCatchupFragment
import units.Durations
import streams.SharedStream
import vod.details.BindRowsAction
import vod.details.BooleanOrJob
import vod.details.FocusRunnable
import vod.details.IndexedFlowCollector
import vod.details.KeepScreenOnAction
import vod.details.KeyEventHandler
import vod.details.OptionButtonsUpdate
import vod.details.OptionRow
import vod.details.ShowErrorAction
import vod.details.SubmitListAction
import vod.details.SubtitleViewSetup
import vod.details.SubtitlesListAdapter
import vod.details.TextRowPresenter
import vod.details.TitleTextUpdate
import vod.details.UpdatePlayPauseIconAction
import vod.details.UpdateProgressAction
import vod.details.VisibilityUpdate

/** The VOD player's state: the open option menu and recent key activity. */
class VodPlayerViewModel : ViewModel() {
    /** The open option menu (null: the panel is hidden). */
    @JvmField
    val selectedMenu = MutableStateFlow<ControlTab?>(null)

    /**
     * Starts true, so the controls show when the player opens. Only the timer in onKeyActivity
     * sets it back to false.
     */
    private val active = MutableStateFlow(true)
    /**
     * The pending hide timer; each key press cancels it before starting a new one, so at most one
     * is pending.
     */
    private var hide: Job? = null

    /** A key was pressed: the controls show, and hide again after a while without keys. */
    fun onKeyActivity() {
        active.value = true
        // Cancelling restarts the countdown: with keys pressed at 0 s and 3 s, the controls hide
        // at 8 s, not at 5 s.
        hide?.cancel()
        // The timer runs in viewModelScope, so it keeps going when the view is recreated and ends
        // with the view model.
        hide = viewModelScope.launch {
            delay(HIDE_AFTER_MS)
            active.value = false
        }
    }

    /** The controls show after key activity, and whenever the player is not playing. */
    @Suppress("UNCHECKED_CAST")
    fun controlsVisible(status: Flow<PlaybackState>): Flow<Boolean> =
        combine(active, status.map { it != PlaybackState.Playing }, BooleanOrJob(null) as suspend (Boolean, Boolean) -> Boolean)

    private companion object {
        // Five seconds without key activity before active turns false.
        const val HIDE_AFTER_MS = 5000L
    }
}

/**
 * The VOD player: plays a film or an episode ([item], [episode]) with the app's player controller;
 * slider, labels, play/pause, option menus (subtitles, audio, aspect ratio) and errors follow it.
 */
class VodPlayerFragment : BaseCatchupFragment<PlayerControlsBinding>(PlayerControlsBinding::inflate) {
    /**
     * The model is scoped to this fragment, so the open menu and the hide timer survive view
     * recreation but not the fragment's removal.
     */
    val viewModel: VodPlayerViewModel by viewModels()

    /** What plays; set by [create]. */
    var item: VodItem? = null
    /**
     * Null for a film; when set, its season, number and title fill episodeInfo, and it is passed
     * to VisibilityUpdate.
     */
    var episode: Episode? = null

    /**
     * Non-null only from onViewCreated (with an item) until onDestroyView releases and clears it.
     */
    var controller: PlayerController? = null
        private set

    /** The choices of the subtitle and audio menus. */
    @JvmField
    val rowsAdapter = ArrayObjectAdapter(TextRowPresenter(::label, ::choose))

    /** The choices of the aspect-ratio menu. */
    @JvmField
    val itemsAdapter = ArrayObjectAdapter(TextRowPresenter(::label, ::choose))

    /** BACK with a menu open closes it; with none open, BACK leaves the player. */
    private val closeMenu = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Clearing the menu makes the selectedMenu collector disable this callback, so the
            // next BACK reaches the dispatcher's other handlers.
            viewModel.selectedMenu.value = null
        }
    }

    /**
     * The opt-in is needed for flatMapLatest in menuRows.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding exists between view creation and destruction; the assertion relies on that.
        val binding = binding!!
        // Without an item, the method returns here: no controller is created, no listener is set
        // and nothing is collected.
        val item = item ?: return
        // The controller is stored in the property so that onDestroyView can release it.
        val controller = PlayerController(requireContext()).also { controller = it }
        val state = controller.state
        binding.playerView.player = controller.player
        // One handler serves both the root's keys and the keys the option panel leaves unhandled.
        val keys = KeyEventHandler(this)
        binding.root.keyHandler = keys
        binding.optionPanelFocus.setOnUnhandledKeyListener(keys)
        binding.playButton.setOnClickListener { controller.togglePlayPause() }
        binding.subtitlesButton.setOnClickListener { viewModel.selectedMenu.value = ControlTab.Subtitles }
        binding.audioButton.setOnClickListener { viewModel.selectedMenu.value = ControlTab.Audio }
        binding.aspectRatioButton.setOnClickListener { viewModel.selectedMenu.value = ControlTab.AspectRatio }
        binding.slider.onSeek = { controller.seekTo(it) }
        // The callback is tied to the view's lifecycle, so it is removed when the view goes. It
        // starts disabled because it was built with false.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closeMenu)
        // The play button takes the first focus.
        binding.playButton.requestFocus()
        // flatMapLatest drops the previous menu's track collector on each menu change. Audio reads
        // the tracks with index 1; any other value, including null and AspectRatio, uses 0.
        val menuRows = viewModel.selectedMenu.flatMapLatest { menu: ControlTab? ->
            IndexedFlowCollector(SharedStream.of(state.tracks), this, if (menu == ControlTab.Audio) 1 else 0)
        }
        // This runs once per view, not once per STARTED as collect does. It sets the title, the
        // episode views and the subtitle view before it fetches the URL. On success it plays; on
        // failure it shows the error.
        viewLifecycleOwner.lifecycleScope.launch {
            runOnMain(TitleTextUpdate(this@VodPlayerFragment, item, null))
            runOnMain(VisibilityUpdate(this@VodPlayerFragment, episode, null))
            // The arguments go in the order season, number, title, which must match the
            // placeholders of R.string.episode_info.
            episode?.let { binding.episodeInfo.text = getString(R.string.episode_info, it.season, it.number, it.entry.title) }
            runOnMain(SubtitleViewSetup(this@VodPlayerFragment, SubtitlesListAdapter(SUBTITLE_SCALE), null))
            Sources.catalog.streamUrl(item.playable)
                .onSuccess { controller.play(it) }
                .onFailure { runOnMain(ShowErrorAction(this@VodPlayerFragment, it, null)) }
        }
        // Each status change updates the play/pause icon and the keep-screen-on state.
        collect(state.status) {
            runOnMain(UpdatePlayPauseIconAction(this@VodPlayerFragment, it, null))
            runOnMain(KeepScreenOnAction(this@VodPlayerFragment, it, null))
        }
        // combine emits on a change of either value once both have emitted. The values are passed
        // as raw Duration longs, the form VodSlider keeps in position and duration.
        collect(combine(state.position, state.duration) { p, d -> p to d }) { (p, d) ->
            runOnMain(UpdateProgressAction(this@VodPlayerFragment, Durations.rawValue(p), Durations.rawValue(d), null))
        }
        // Errors from the player take the same path as a failed stream-URL lookup.
        collect(state.error) { runOnMain(ShowErrorAction(this@VodPlayerFragment, it, null)) }
        // Each aspect ratio sets the player view's resize mode.
        collect(state.aspectRatio) { binding.playerView.resizeMode = it.resizeMode }
        // Per menu: BACK is intercepted only while a menu is open. The aspect-ratio menu binds
        // itemsAdapter, subtitles and audio bind rowsAdapter, and with no menu the label is the
        // empty string.
        collect(viewModel.selectedMenu) { menu ->
            closeMenu.isEnabled = menu != null
            binding.optionPanelFocus.adapter = ItemBridgeAdapter(if (menu == ControlTab.AspectRatio) itemsAdapter else rowsAdapter)
            runOnMain(OptionButtonsUpdate(this@VodPlayerFragment, menu, menu?.let { getString(it.label) }.orEmpty(), menu != null, menu != null, null))
        }
        collect(menuRows) { runOnMain(BindRowsAction(this@VodPlayerFragment, it as List<*>, null)) }
        // Aspect-ratio choices are read with index 2 and fed to SubmitListAction.
        collect(IndexedFlowCollector(SharedStream.of(state.aspectRatio), this, 2)) { runOnMain(SubmitListAction(this@VodPlayerFragment, it as List<*>, null)) }
        // distinctUntilChanged keeps repeated values from moving focus again. When the controls
        // hide, focus is posted to FocusRunnable. When they show and focusTarget holds focus, the
        // play button takes it.
        collect(viewModel.controlsVisible(state.status).distinctUntilChanged()) { visible ->
            binding.controls.visibility = if (visible) View.VISIBLE else View.GONE
            if (!visible) binding.root.post(FocusRunnable(binding, 0))
            else if (binding.focusTarget.hasFocus()) binding.playButton.requestFocus()
        }
        // This starts the first hide timer, so while playback plays the controls hide five seconds
        // after opening unless a key arrives.
        viewModel.onKeyActivity()
    }

    override fun onDestroyView() {
        // Clearing the flag keeps the screen from staying on after the player view is gone.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        controller?.release()
        // Clearing the field makes later reads find no controller to use after release.
        controller = null
        super.onDestroyView()
    }

    /**
     * Collection runs only while the view is at least STARTED. It is cancelled at onStop and
     * restarted at onStart, and state flows then replay their current value. It ends with the
     * view's lifecycle.
     */
    private fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    /**
     * A selected row gets a check-mark prefix: a row labelled English shows as "✓ English".
     */
    private fun label(row: Any) = (row as OptionRow).let { if (it.selected) "✓ ${it.label}" else it.label }

    /**
     * Selecting a row hands the choice to the row itself.
     */
    private fun choose(row: Any) = (row as OptionRow).choose()

    companion object {
        private const val SUBTITLE_SCALE = 0.06f

        @JvmStatic
        fun create(item: VodItem, episode: Episode?) = VodPlayerFragment().also {
            it.item = item
            it.episode = episode
        }
    }
}
