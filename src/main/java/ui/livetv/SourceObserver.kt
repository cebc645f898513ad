package ui.livetv

import fr.selleren.atv.scenes.live.LiveStreams

import fb.PairTransform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Combines the followsLive and hasCatchup streams through PairTransform and delivers each combined pair to
 * pairCollector.
 */
fun sourceObserver(fragment: BottomPaneFragment, viewModel: Lazy<*>): suspend CoroutineScope.() -> Unit = {
    val streams: LiveStreams = BottomPaneFragment.requireViewModel(viewModel).streams
    val firstFlow = streams.followsLive
    val secondFlow = streams.hasCatchup
    val transform = PairTransform(1, null)
    val combined = combine(firstFlow, secondFlow, transform).distinctUntilChanged()
    combined.collect(pairCollector(fragment))
}
