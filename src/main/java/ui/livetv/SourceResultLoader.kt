package ui.livetv

import bi.d1_2

/**
 * Collects the a stream of the view model and forwards each value to resultCollector.
 */
fun sourceResultLoader(fragment: BottomPaneFragment, viewModel: ye.f_2<*>): suspend yh.z_2.() -> Unit = {
    val results = yh.c0_2.w(BottomPaneFragment.requireViewModel(viewModel).streams.a as d1_2<*>)
    yh.c0_2.l(results, resultCollector(fragment))
}
