package vod.details

import ic.ContentType
import app.media.Details
import app.media.Movie
import app.media.Series
import app.media.Sources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import support.LookupKey

/** Loads the details of the film's or a series' details from the portal into [details]; a failure goes to [onError]. */
class VodDetailsLoader(
    val kind: ContentType,
    val id: Long,
    private val scope: CoroutineScope,
    private val onError: suspend (Throwable) -> Unit,
) {
    private val loaded = MutableStateFlow<Details?>(null)
    val details: StateFlow<Details?> = loaded

    /** Loads the details again; the job is the load. */
    fun refresh(): Job = scope.launch {
        // A failed lookup and anything thrown inside mapCatching both end up as the failure.
        val result = Sources.catalog.entry(LookupKey(kind, id)).mapCatching { entry ->
            when (entry) {
                // An entry the portal does not have counts as a failure, not as empty details.
                null -> throw NoSuchElementException("No ${kind.name} $id on the portal")
                is Movie -> Sources.catalog.fetchDetails(entry).getOrThrow()
                is Series -> Sources.catalog.fetchDetails(entry).getOrThrow()
                else -> throw IllegalArgumentException("${entry.name} has no details")
            }
        }
        // A failure leaves the last loaded details in place.
        result.onSuccess { loaded.value = it }.onFailure { onError(it) }
    }
}
