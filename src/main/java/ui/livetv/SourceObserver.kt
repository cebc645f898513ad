package ui.livetv

import fr.selleren.atv.scenes.live.LiveStreams

import fb.PairTransform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Combines the e and b streams through PairTransform and delivers each combined pair to
 * pairCollector.
 */
fun sourceObserver(fragment: BottomPaneFragment, viewModel: Lazy<*>): suspend CoroutineScope.() -> Unit = {
    val streams: LiveStreams = BottomPaneFragment.requireViewModel(viewModel).streams
    val firstFlow = streams.e as StateFlow<*>
    val secondFlow = streams.b as StateFlow<*>
    val transform = PairTransform(1, null)
    val combined = combine(firstFlow, secondFlow, transform).distinctUntilChanged()
    combined.collect(pairCollector(fragment))
}
