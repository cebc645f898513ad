package ui.livetv

import app.ui.dialog2.runOnMain

/**
 * Each progress state is forwarded to runOnMain inside a StateHandler.
 */
fun stateCollector(fragment: BottomPaneFragment): suspend (ProgressState) -> Unit = { state ->
    runOnMain(StateHandler(fragment, state, null))
}
