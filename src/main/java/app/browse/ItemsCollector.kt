package app.browse

import app.ui.dialog2.runOnMain
import model.HeaderItem as ItemDetails

/**
 * Applies details on the main thread; a null value is passed along unchanged.
 */
internal suspend inline fun ItemsCollector(fragment: BrowseFragment, items: ItemDetails?) {
    runOnMain(ApplyItemJob(fragment, items, null))
}
