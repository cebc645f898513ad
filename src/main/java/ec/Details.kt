/*
 * Builds the header text for a card. It fetches the film's or series' details, then combines the
 * name, a line of facts and a long description. When the entry is some other kind, or the fetch
 * gives nothing, the header has only the name.
 */
package ec

import app.media.MovieInfo
import app.media.Series
import app.media.Movie
import app.media.SeriesInfo
import app.media.Sources
import model.HeaderItem

/** The details of a card's film or series for the header; its name alone when the portal has none. */
suspend fun loadDetails(item: RowItem): HeaderItem {
    // getOrNull turns a failed fetch into null, so the header falls back to the name alone instead
    // of throwing.
    val details = when (val entry = item.entry) {
        is Movie -> Sources.catalog.fetchDetails(entry).getOrNull()
        is Series -> Sources.catalog.fetchDetails(entry).getOrNull()
        else -> null
    }
    // For a series, the description comes from the long description, else the series' own
    // description, else an empty string.
    return when (details) {
        is MovieInfo -> HeaderItem(
            item.entry.name,
            facts(details.releaseDate, details.model.genres, details.movie.model.rating),
            details.model.long_description.orEmpty(),
        )
        is SeriesInfo -> HeaderItem(
            item.entry.name,
            facts(details.releaseDate, details.model.genre, details.series.rating),
            (details.model.long_description ?: details.series.model.description).orEmpty(),
        )
        else -> HeaderItem(item.entry.name, "", "")
    }
}

/**
 * Builds the facts line. For example, "2019-05-02", "Drama" and 7.5 give "2019 · Drama · ★ 7.5".
 * Null or blank parts are dropped, so all nulls give "".
 */
private fun facts(released: String?, genres: String?, rating: Double?) =
    listOfNotNull(released?.take(4), genres, rating?.let { "★ $it" }).filter { it.isNotBlank() }.joinToString(" · ")
