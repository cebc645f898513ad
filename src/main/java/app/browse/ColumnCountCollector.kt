/*
 * Hands each new column count to runOnMain as an AnimateAlphaJob, so the view work is done by that
 * job.
 */
package app.browse

import app.ui.dialog2.runOnMain

internal suspend inline fun ColumnCountCollector(fragment: BrowseFragment, count: Int) {
    runOnMain(AnimateAlphaJob(fragment, count, null))
}
