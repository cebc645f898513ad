package app.browse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import pb.FlowCombiner
import rb.MappedFlow

/**
 * Returns at once when the view is gone; distinctUntilChanged skips repeated mapped values before
 * combining with the live column count.
 */
internal suspend fun GridColumnsCollector(fragment: BrowseFragment, sourceFlow: Flow<*>, scope: CoroutineScope) {
    val grid = fragment.binding?.grid ?: return
    val columnsFlow = MappedFlow(sourceFlow, 4).distinctUntilChanged()
    val countFlow = grid.columnCountFlow
    val collector = PageRangeCollector(fragment, null)
    // collectLatest cancels an unfinished page range update whenever either input emits again.
    columnsFlow.combine(countFlow, FlowCombiner(2, null)).collectLatest(collector)
}
