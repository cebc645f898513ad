package fr.selleren.atv.scenes.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.settings.tasks.ActionRow
import app.settings.tasks.CaptionRow
import app.settings.tasks.GridPage
import app.settings.tasks.InterfaceTabsLoader
import app.settings.tasks.LinkRow
import app.settings.tasks.PickerRow
import app.settings.tasks.PlayerTabsLoader
import app.settings.tasks.RootBackendSetter
import app.settings.tasks.RootFlagToggle
import app.settings.tasks.RootPlaybackSetter
import app.settings.tasks.SectionHeader
import app.settings.tasks.ToggleRow
import app.settings.tasks.showChoiceDialog
import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.scenes.update.UpdateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import prefs.AppPreferences
import prefs.BackendOption
import prefs.PlaybackOption
import store.AppPreferencesStore
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The Settings section: the interface and player sections linking to their pages, the general
 * choices (backend, playback, the general flag), and the links to the playlist pages.
 */
class RootPage : GridPage() {
    @JvmField
    val interfaceEntries = MutableStateFlow<List<Any>>(emptyList())

    @JvmField
    val playerEntries = MutableStateFlow<List<Any>>(emptyList())

    /** When the general flag last changed on this page (null: not yet). */
    @JvmField
    val lastChange = MutableStateFlow<Instant?>(null)

    private val preferences: AppPreferences by lazy { AppPreferencesStore.of(requireContext()) }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch(block = InterfaceTabsLoader(this, null) as suspend CoroutineScope.() -> Unit)
        scope.launch(block = PlayerTabsLoader(this, null) as suspend CoroutineScope.() -> Unit)
        scope.launch {
            // Each flow is a StateFlow and already holds a value, so the first rebuild is
            // immediate. Any later emission of the three rebuilds the whole list.
            combine(interfaceEntries, playerEntries, lastChange) { _, _, _ -> }.collect { showRows(allRows()) }
        }
    }

    /**
     * Section order: interface, player, general, playlist.
     */
    private fun allRows() = interfaceEntries.value + playerEntries.value + generalRows(lastChange.value) + playlistRows()

    private fun generalRows(changed: Instant?): List<Any> {
        // The backend and general options are read through AppPreferencesStore. Any other
        // AppPreferences fails this cast.
        val store = preferences as AppPreferencesStore
        val backend = store.backendOption
        val playback = store.general.playbackOption
        // listOfNotNull drops the last-change caption until the flag has changed on this page.
        return listOfNotNull(
            SectionHeader(getString(R.string.settings_general)),
            PickerRow(getString(R.string.settings_backend), label(backend)).apply {
                onClick = { pick(R.string.settings_backend, BackendOption.values(), backend) { RootBackendSetter(this@RootPage, it, null) } }
            },
            PickerRow(getString(R.string.settings_playback), label(playback)).apply {
                onClick = { pick(R.string.settings_playback, PlaybackOption.values(), playback) { RootPlaybackSetter(this@RootPage, it, null) } }
            },
            ToggleRow(getString(R.string.settings_flag), store.general.generalFlag).apply {
                @Suppress("UNCHECKED_CAST")
                onToggle = { checked -> launchTask(RootFlagToggle(this@RootPage, checked, null) as suspend () -> Unit) }
            },
            changed?.let { CaptionRow(getString(R.string.settings_last_change, TIME.format(java.time.Instant.ofEpochMilli(it.toEpochMilliseconds())))) },
            ActionRow(getString(R.string.check_updates)).apply { onClick = { UpdateFragment().show(parentFragmentManager, "update") } },
        )
    }

    private fun playlistRows(): List<Any> = listOf(
        SectionHeader(getString(R.string.settings_playlist)),
        LinkRow(getString(R.string.xtream_credentials)).apply { open = { open(XtreamCredentialsPage()) } },
        LinkRow(getString(R.string.epg_source)).apply { open = { open(EpgSourcePage()) } },
        LinkRow(getString(R.string.playlist_options)).apply { open = { open(PlaylistPage()) } },
    )

    /** Lets the user pick one of [options]; the pick is stored by the task [store] makes, then shown. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Enum<T>> pick(title: Int, options: Array<T>, current: T, store: (T) -> Any) {
        // A null index means the dialog closed without a pick, and nothing is stored.
        showChoiceDialog(getString(title), options.map(::label), current.ordinal, hideButtons = true) { index ->
            if (index != null) launchTask {
                (store(options[index]) as suspend () -> Unit).invoke()
                // These options are not in a flow, so the rows are rebuilt by hand after storing.
                showRows(allRows())
            }
        }
    }

    /**
     * Every option not listed, of either enum, gets the TS label.
     */
    private fun label(option: Enum<*>): String = getString(
        when (option) {
            BackendOption.ExoPlayer -> R.string.backend_exoplayer
            BackendOption.MediaPlayer -> R.string.backend_mediaplayer
            PlaybackOption.Hls -> R.string.playback_hls
            else -> R.string.playback_ts
        }
    )

    companion object {
        // Shown in the device's zone, to the second.
        private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault())

        // Static accessor for a page's private preferences.
        @JvmStatic
        fun getPreferences(page: RootPage): AppPreferences = page.preferences
    }
}
