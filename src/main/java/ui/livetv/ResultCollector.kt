package ui.livetv

import fb.LoadResult

import app.ui.dialog2.runOnMain

/**
 * Each load result is forwarded to runOnMain inside a ResultHandler.
 */
fun resultCollector(fragment: BottomPaneFragment): suspend (LoadResult) -> Unit = { result ->
    runOnMain(ResultHandler(fragment, result, null))
}
