/*
 * Shows Live TV: a channel list, the chosen channel's video and a bottom pane, all driven by the
 * activity-scoped LiveTvViewModel. The PlayerController lives from onCreate to onDestroy, so it
 * outlasts view recreation; the view only attaches and detaches it. Coroutines on the view's
 * lifecycle copy channels into the list, the selected pane into visibility and focus, and the
 * stream URL into play or stop. The back callback is on whenever a pane other than the channel
 * list is shown, and it returns to that list.
 */
package fr.selleren.atv.scenes.live

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.media.Channel
import com.olympusoft.iptvFLUTV.R
import fb.Pane
import fr.selleren.atv.databinding.FragmentLiveTvBinding
import kotlinx.coroutines.launch
import player.PlayerController
import store.AppPreferencesStore
import ui.BaseCatchupFragment
import ui.livetv.BackHandler

/**
 * The Live TV section: the channel list, the chosen channel's live video and its bottom pane
 * (ui.livetv.BottomPaneFragment). Choosing a channel in the list plays it.
 */
class LiveTvFragment : BaseCatchupFragment<FragmentLiveTvBinding>(FragmentLiveTvBinding::inflate), BackHandler {
    /**
     * Activity scope lets the bottom pane share this same instance and its state.
     */
    private val viewModel by activityViewModels<LiveTvViewModel>()

    /** The live player; null once the screen is gone. */
    var player: PlayerController? = null
        private set

    /**
     * Starts disabled; show enables it for every pane except Channels.
     */
    private val back = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made once per fragment instance, not per view, and released in onDestroy.
        player = PlayerController(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.playerView.player = player?.player
        // The EPG source is read from preferences on each click, so a change made since takes
        // effect on the next channel chosen.
        val adapter = ChannelAdapter { viewModel.select(it, AppPreferencesStore.of(requireContext()).epgSource) }
        binding.channels.adapter = adapter
        // CENTER, ENTER and DOWN open the bottom pane on the press only. The listener returns true
        // for both press and release of those keys, so both are consumed; other keys pass on.
        binding.focusTarget.setOnKeyListener { _, keyCode, event ->
            val opens = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            if (opens && event.action == KeyEvent.ACTION_DOWN) viewModel.selectedPane.value = Pane.Bottom
            opens
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, back)
        // Reloads only after a failed load; a load in progress (null) or a successful one is left
        // as it is.
        if (viewModel.channels.value?.isFailure == true) viewModel.loadChannels()
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            // Loading and failure both give an empty list, so the message shows: the loading text
            // for null, the exception's message for a failure, and the no-channels text for an
            // empty success.
            viewModel.channels.collect { result ->
                val channels = result?.getOrNull().orEmpty()
                adapter.submit(channels)
                binding.channelsMessage.isVisible = channels.isEmpty()
                binding.channelsMessage.text = when {
                    result == null -> getString(R.string.live_loading)
                    result.isFailure -> result.exceptionOrNull()?.message
                    else -> getString(R.string.live_no_channels)
                }
            }
        }
        scope.launch { viewModel.selectedPane.collect(::show) }
        scope.launch {
            // select sets the URL to null before fetching the new one, so the old stream stops
            // before the next plays.
            viewModel.streamUrl.collect { url -> if (url == null) player?.session?.stop() else player?.play(url) }
        }
    }

    /** BACK over the video or in the bottom pane: back to the channel list. */
    override fun handleBack() {
        viewModel.selectedPane.value = Pane.Channels
    }

    /** Shows the pane; when the screen has the focus, the focus goes to it before the others hide. */
    private fun show(pane: Pane) {
        // Order matters here. focusTarget is made focusable in touch mode, which also makes it
        // focusable, before it can be the target. The target becomes visible before requestFocus,
        // because a hidden view cannot take focus. The other panes hide only after that, so focus
        // never sits on a hidden view.
        val binding = binding ?: return
        val target = when (pane) {
            Pane.None -> binding.focusTarget
            Pane.Channels -> binding.channelPanel
            Pane.Bottom -> binding.bottomPane
        }
        val moveFocus = binding.root.hasFocus()
        if (pane == Pane.None) binding.focusTarget.isFocusableInTouchMode = true
        target.isVisible = true
        if (moveFocus) target.requestFocus()
        if (pane != Pane.None) binding.focusTarget.isFocusable = false
        binding.channelPanel.isVisible = pane == Pane.Channels
        binding.bottomPane.isVisible = pane == Pane.Bottom
        // On the channel list BACK is left to the activity's other handlers.
        back.isEnabled = pane != Pane.Channels
    }

    override fun onDestroyView() {
        // Only detaches the player from the view; the player itself lives on until onDestroy.
        binding?.playerView?.player = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    /** The channel list: number and name; a click chooses the channel. */
    private class ChannelAdapter(private val choose: (Channel) -> Unit) : RecyclerView.Adapter<ChannelAdapter.Holder>() {
        private var channels: List<Channel> = emptyList()

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        /**
         * Replaces the list and rebinds every row; there is no diffing.
         */
        fun submit(list: List<Channel>) {
            channels = list
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_channel, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val channel = channels[position]
            // The row text comes from the format string, filled with the channel number and name.
            holder.text.text = holder.text.context.getString(R.string.live_channel, channel.model.num, channel.name)
            // The listener is set again on each bind so a recycled holder picks the channel now at
            // its position.
            holder.text.setOnClickListener { choose(channel) }
        }

        override fun getItemCount() = channels.size
    }
}
