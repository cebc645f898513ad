package ui.livetv

import fb.LoadResult

import app.ui.dialog2.t0_2

/**
 * Each load result is forwarded to t0_2.s inside a ResultHandler.
 */
fun resultCollector(fragment: BottomPaneFragment): suspend (LoadResult) -> Unit = { result ->
    t0_2.s(ResultHandler(fragment, result, null))
}
