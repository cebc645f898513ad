package vod.details

import app.media.CatalogEntry
import app.media.Details
import app.media.Movie
import app.media.Series
import app.media.Sources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Loads a film's or a series' details from the portal into [details]; a failure goes to [onError]. */
class VodDetailsLoader(
    val entry: CatalogEntry,
    private val scope: CoroutineScope,
    private val onError: suspend (Throwable) -> Unit,
) {
    private val loaded = MutableStateFlow<Details?>(null)
    val details: StateFlow<Details?> = loaded

    /** Loads the details again; the job is the load. */
    fun refresh(): Job = scope.launch {
        val result = when (entry) {
            is Movie -> Sources.catalog.fetchDetails(entry)
            is Series -> Sources.catalog.fetchDetails(entry)
            else -> Result.failure(IllegalArgumentException("${entry.name} has no details"))
        }
        result.onSuccess { loaded.value = it }.onFailure { onError(it) }
    }
}
