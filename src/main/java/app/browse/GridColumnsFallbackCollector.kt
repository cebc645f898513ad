/*
 * Turns the grid's column count and the fragment's page index into a flag and passes each change
 * of that flag to FocusDelayCollector.
 */
package app.browse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun GridColumnsFallbackCollector(fragment: BrowseFragment, scope: CoroutineScope) {
    // Without a binding or grid, a fixed count of 1 is used, which keeps the flag false.
    val countFlow = fragment.binding?.grid?.columnCountFlow ?: MutableStateFlow(1)
    // Count 3 with index 2 gives true, while count 3 with index 3, or count 1, gives false.
    val combined = countFlow.combine(fragment.pageIndex) { count, position -> count > 1 && position < count }.distinctUntilChanged()
    combined.collectLatest { focused -> FocusDelayCollector(fragment, focused) }
}
