package fr.selleren.atv.scenes.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.CatalogQuery
import app.media.Channel
import app.media.Sources
import common.EpgSourceConfig
import fb.LoadResult
import fb.Pane
import ic.Program
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The streams the bottom pane shows. */
class LiveStreams {
    /** The chosen channel's load result; null until a channel is chosen. */
    @JvmField
    val channelResult = MutableStateFlow<LoadResult?>(null)

    /** Whether the chosen channel has catch-up. */
    @JvmField
    val hasCatchup = MutableStateFlow(false)

    /** Whether playback follows live: true when a channel starts, false once the slider has sought. */
    @JvmField
    val followsLive = MutableStateFlow(false)
}

/** The Live TV screen's state, shared by the screen and its bottom pane (activity scope). */
class LiveTvViewModel : ViewModel() {
    /** What is shown over the video. */
    val selectedPane = MutableStateFlow(Pane.Channels)

    /** The portal's channels; null while they load. */
    val channels = MutableStateFlow<Result<List<Channel>>?>(null)

    /** The stream of the chosen channel; null when nothing is to play. */
    val streamUrl = MutableStateFlow<String?>(null)

    val streams = LiveStreams()

    private var loading: Job? = null

    init {
        loadChannels()
    }

    /** Loads the channels of the account in use (again after a failure, e.g. before a login). */
    fun loadChannels() {
        // Null shows loading again, also over an earlier failure.
        channels.value = null
        viewModelScope.launch { channels.value = Sources.catalog.fetch(CatalogQuery.live()) }
    }

    /** Plays the channel and loads its programme on air from the EPG of [source], the next one as each ends; shows the bottom pane. */
    fun select(channel: Channel, source: EpgSourceConfig) {
        // Cancels the previous channel's stream lookup and guide loop, so a late result cannot
        // overwrite the state of the channel just chosen.
        loading?.cancel()
        streams.channelResult.value = LoadResult.Loading(channel)
        streams.hasCatchup.value = channel.hasArchive
        streams.followsLive.value = true
        // Cleared before the new lookup, so the previous channel's stream is not kept while the
        // new URL resolves or if the lookup fails.
        streamUrl.value = null
        selectedPane.value = Pane.Bottom
        loading = viewModelScope.launch {
            val url = Sources.catalog.streamUrl(channel).getOrElse {
                streams.channelResult.value = LoadResult.Failed(channel, it)
                return@launch
            }
            streamUrl.value = url
            // Reloads the guide each time the programme on air ends. It stops when the guide fails
            // or has nothing on air, since onAir is then null.
            do {
                val guide = Sources.catalog.guide(channel, source)
                val onAir = guide.getOrNull()?.firstOrNull { it.isOnAir() }
                streams.channelResult.value = guide.fold({ LoadResult.Loaded(channel, onAir?.let(::Program)) }, { LoadResult.Failed(channel, it) })
                // A programme whose end has already passed gives a non-positive delay, which
                // returns at once, so the guide reloads straight away.
                if (onAir != null) delay(onAir.end - System.currentTimeMillis())
            } while (onAir != null)
        }
    }

    /** Playback has left live: the slider sought in the stream. */
    fun leaveLive() {
        streams.followsLive.value = false
    }
}
