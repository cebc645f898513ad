package ui.livetv

import androidx.appcompat.widget.r3_2

import bi.b1_2
import bi.d1_2

import fb.PairTransform

/**
 * Combines the e and b streams through PairTransform and delivers each combined pair to
 * pairCollector.
 */
fun sourceObserver(fragment: BottomPaneFragment, viewModel: ye.f_2<*>): suspend yh.z_2.() -> Unit = {
    val streams: r3_2 = BottomPaneFragment.requireViewModel(viewModel).streams
    val firstFlow = streams.e as d1_2<*>
    val secondFlow = streams.b as d1_2<*>
    val transform = PairTransform(1, null)
    val combined = yh.c0_2.t(b1_2(firstFlow, secondFlow, transform))
    yh.c0_2.l(combined, pairCollector(fragment))
}
