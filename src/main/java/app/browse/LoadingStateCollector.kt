/*
 * Passes each loading state to runOnMain as a HintTranslateJob.
 */
package app.browse

import app.ui.dialog2.runOnMain

internal suspend fun LoadingStateCollector(fragment: BrowseFragment, state: Boolean) {
    runOnMain(HintTranslateJob(fragment, state, null))
}
