package fr.selleren.atv.scenes.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.media.Sources
import app.settings.tasks.CaptionRow
import app.settings.tasks.GridPage
import app.settings.tasks.PlaylistFlagCollector
import app.settings.tasks.ToggleRow
import com.olympusoft.iptvFLUTV.R
import fr.selleren.realmdb.migration.RealmProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import store.AppPreferencesStore
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The playlist in use (the portal account, as the data layer has it) and the playlist flag. */
class PlaylistPage : GridPage() {
    /** The flag as the user sets it; each change is handed on to be stored. */
    private val flag = MutableStateFlow(false)
    private var account: Result<RealmProfile>? = null

    override val pageTitle: String get() = getString(R.string.playlist_options)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flag.value = AppPreferencesStore.of(requireContext()).playlistFlag
        // Shown at once without the account, then again when the account arrives.
        showRows(rows())
        val scope = viewLifecycleOwner.lifecycleScope
        // drop(1) skips the stored value loaded above, so opening the page writes nothing back.
        // collectLatest cancels a pending store when the flag is toggled again.
        scope.launch { flag.drop(1).collectLatest(PlaylistFlagCollector(this@PlaylistPage, null) as suspend (Boolean) -> Unit) }
        scope.launch {
            account = Sources.profiles.current()
            showRows(rows())
        }
    }

    private fun rows(): List<Any> {
        val profile = account?.getOrNull()
        val about = when {
            profile != null -> listOf(
                CaptionRow(getString(R.string.playlist_account, profile.userName, profile.url)),
                CaptionRow(getString(R.string.playlist_expiry, profile.expirationDate?.let { DATE.format(Instant.ofEpochMilli(it)) } ?: getString(R.string.playlist_never))),
                CaptionRow(getString(R.string.playlist_connections, profile.maxConnections ?: 0L, profile.allowedOutputFormats.orEmpty())),
            )
            else -> listOfNotNull(account?.exceptionOrNull()?.message?.let(::CaptionRow))
        }
        return about + ToggleRow(getString(R.string.playlist_flag), flag.value).apply { onToggle = { flag.value = it } }
    }

    private companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault())
    }
}
