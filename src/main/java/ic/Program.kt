package ic

import app.media.Programme
import kotlinx.datetime.Instant

/** A programme of a channel's guide, with its start and end as instants. */
class Program(val programme: Programme) {
    val title: String get() = programme.title
    /**
     * start and end are converted once, when the object is built; title reads programme on every
     * call.
     */
    val start: Instant = Instant.fromEpochMilliseconds(programme.start)
    val end: Instant = Instant.fromEpochMilliseconds(programme.end)
}
