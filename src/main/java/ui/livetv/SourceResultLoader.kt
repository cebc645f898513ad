package ui.livetv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/**
 * Collects the channelResult stream of the view model and forwards each value to resultCollector.
 */
fun sourceResultLoader(fragment: BottomPaneFragment, viewModel: Lazy<*>): suspend CoroutineScope.() -> Unit = {
    val results = BottomPaneFragment.requireViewModel(viewModel).streams.channelResult.filterNotNull()
    results.collect(resultCollector(fragment))
}
