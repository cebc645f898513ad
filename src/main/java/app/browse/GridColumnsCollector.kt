/*
 * Pairs the adapter position of each emitted view holder with the grid's column count and feeds
 * the latest pair to PageRangeCollector. A change in either value cancels work still in progress
 * and starts it again with the new pair. Nothing is collected when the binding or grid is missing.
 */
package app.browse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.map

internal suspend fun GridColumnsCollector(fragment: BrowseFragment, sourceFlow: Flow<*>, scope: CoroutineScope) {
    val grid = fragment.binding?.grid ?: return
    // Each emitted value is cast to RecyclerView.ViewHolder, and a value of another type throws
    // ClassCastException. Repeated positions are dropped, so focusing the same item again does not
    // restart the collector.
    val positionsFlow = sourceFlow.map { (it as RecyclerView.ViewHolder).absoluteAdapterPosition }.distinctUntilChanged()
    val countFlow = grid.columnCountFlow
    val collector = PageRangeCollector(fragment, null)
    // combine waits until both flows have emitted, then pairs each new value with the other flow's
    // latest one, e.g. position 7 and count 3 become Pair(7, 3).
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS") positionsFlow.combine(countFlow, ::Pair).collectLatest(collector as suspend (Pair<Int, Int>) -> Unit)
}
