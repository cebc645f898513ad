package ui.livetv

import app.ui.dialog2.t0_2

/**
 * Each progress state is forwarded to t0_2.s inside a StateHandler.
 */
fun stateCollector(fragment: BottomPaneFragment): suspend (ProgressState) -> Unit = { state ->
    t0_2.s(StateHandler(fragment, state, null))
}
