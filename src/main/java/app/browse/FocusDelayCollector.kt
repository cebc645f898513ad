/*
 * Waits 150 ms, then passes the focus flag to SetViewVisibilityJob through runOnMain; a
 * cancellation during the wait skips the update.
 */
package app.browse

import app.ui.dialog2.runOnMain
import kotlinx.coroutines.delay

internal suspend fun FocusDelayCollector(fragment: BrowseFragment, focused: Boolean) {
    delay(150L)
    runOnMain(SetViewVisibilityJob(fragment, focused, null))
}
