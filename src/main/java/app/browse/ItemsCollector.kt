/*
 * Passes each header item, including null, to runOnMain as an ApplyItemJob.
 */
package app.browse

import app.ui.dialog2.runOnMain
import model.HeaderItem

internal suspend inline fun ItemsCollector(fragment: BrowseFragment, item: HeaderItem?) {
    runOnMain(ApplyItemJob(fragment, item, null))
}
