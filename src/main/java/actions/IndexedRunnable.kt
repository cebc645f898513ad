package actions

import app.browse.ItemScreen
import core.CatalogItem

/** Hands the item picked in the list dialog back to whoever opened it. [kind] 21: a picked item. */
class IndexedRunnable(kind: Int, private val screen: ItemScreen, private val item: CatalogItem) : Runnable {
    override fun run() {
        // Nothing happens while the screen's [onPick] is unset. [kind] is never read here.
        screen.onPick?.invoke(item)
    }
}
