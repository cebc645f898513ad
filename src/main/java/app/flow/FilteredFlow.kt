package app.flow

import app.media.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The lists of [source]; while [catchupOnly] is on, without the channels that have no catch-up. */
class FilteredFlow(private val source: Flow<List<*>>, private val catchupOnly: Boolean) : Flow<List<*>> {
    override suspend fun collect(collector: FlowCollector<List<*>>) {
        source.collect { items ->
            collector.emit(if (catchupOnly) items.filter { it !is Channel || it.hasArchive } else items)
        }
    }
}
