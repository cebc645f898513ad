package fr.selleren.atv.scenes.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.media.Sources
import app.settings.tasks.ActionRow
import app.settings.tasks.CaptionRow
import app.settings.tasks.DismissiblePage
import app.settings.tasks.EpgSourceRefresher
import app.settings.tasks.EpgSourceResultNotifier
import app.settings.tasks.InputRow
import app.settings.tasks.SplitRow
import app.ui.dialog2.runOnMain
import com.olympusoft.iptvFLUTV.R
import common.EpgSourceConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import store.AppPreferencesStore
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The programme guide's source: its URL (none: the portal's own guide) and the time offset of its
 * programmes. Save refreshes the source (loads the guide of its URL) and stores it: that closes the
 * page, or shows why it failed and keeps the guide in use.
 */
class EpgSourcePage : DismissiblePage() {
    @JvmField
    val sourceState = MutableStateFlow(EpgSourceConfig())

    val source: EpgSourceConfig get() = sourceState.value

    override val pageTitle: String get() = getString(R.string.epg_source)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored source is read only on a fresh start, when savedInstanceState is null.
        if (savedInstanceState == null) sourceState.value = AppPreferencesStore.of(requireContext()).epgSource
        // Every change to the source rebuilds all rows.
        viewLifecycleOwner.lifecycleScope.launch { sourceState.collect { showRows(rows(it)) } }
    }

    @Suppress("UNCHECKED_CAST")
    private fun rows(config: EpgSourceConfig): List<Any> = listOfNotNull(
        InputRow(getString(R.string.epg_url), config.url.orEmpty()).apply {
            // Reads the current source rather than the config the row was built from.
            onClick = { editValue(URL_KEY, getString(R.string.epg_url), source.url.orEmpty()) }
        },
        CaptionRow(getString(R.string.epg_offset, config.offset.inWholeMinutes)),
        ActionRow(getString(R.string.epg_offset_plus)).apply {
            onClick = { launchTask(EpgSourceRefresher(this@EpgSourcePage, null) as suspend () -> Unit) }
        },
        config.lastRefresh?.let { CaptionRow(getString(R.string.epg_last_refresh, TIME.format(java.time.Instant.ofEpochMilli(it.toEpochMilliseconds())))) },
        SplitRow(getString(R.string.cancel), getString(R.string.save)).apply {
            onStart = ::close
            onEnd = ::save
        },
    )

    override fun onValueEntered(key: String, value: String) {
        // Blank or whitespace-only input clears the URL, which means the portal's own guide.
        sourceState.value = source.copy(url = value.trim().ifEmpty { null })
    }

    private fun save() = launchTask {
        val result = refresh()
        // Success or failure is passed on in its unboxed form.
        runOnMain(EpgSourceResultNotifier(result.unboxed(), this, null))
    }

    /** Loads the guide of the source and stores the source, stamped with the time of the refresh. */
    private suspend fun refresh(): Result<EpgSourceConfig> = runCatching {
        // getOrThrow aborts here on a failed load, so the stored source and the sourceState stay
        // unchanged.
        Sources.catalog.loadGuide(source).getOrThrow()
        // The stamp and the store happen only after a successful load.
        source.copy(lastRefresh = Clock.System.now()).also {
            AppPreferencesStore.of(requireContext()).epgSource = it
            sourceState.value = it
        }
    }

    private companion object {
        const val URL_KEY = "url"
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())

        /** The form a Java coroutine body holds a Result in: its value, or Result's Failure. */
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun Result<*>.unboxed(): Any? = value
    }
}
