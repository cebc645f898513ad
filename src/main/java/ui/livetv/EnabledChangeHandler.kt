package ui.livetv

import app.ui.dialog2.runOnMain

/**
 * Each new enabled value is handed to runOnMain wrapped in an EnabledStateHandler for this fragment.
 */
fun enabledChangeHandler(fragment: BottomPaneFragment): suspend (Boolean) -> Unit = { enabled ->
    runOnMain(EnabledStateHandler(fragment, enabled, null))
}
