package ui.livetv

import fr.selleren.atv.scenes.live.LiveStreams as r3_2

import kotlinx.coroutines.flow.combine as b1_2
import kotlinx.coroutines.flow.StateFlow as d1_2

import fb.PairTransform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Combines the e and b streams through PairTransform and delivers each combined pair to
 * pairCollector.
 */
fun sourceObserver(fragment: BottomPaneFragment, viewModel: Lazy<*>): suspend CoroutineScope.() -> Unit = {
    val streams: r3_2 = BottomPaneFragment.requireViewModel(viewModel).streams
    val firstFlow = streams.e as d1_2<*>
    val secondFlow = streams.b as d1_2<*>
    val transform = PairTransform(1, null)
    val combined = b1_2(firstFlow, secondFlow, transform).distinctUntilChanged()
    combined.collect(pairCollector(fragment))
}
