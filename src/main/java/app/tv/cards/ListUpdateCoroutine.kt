package app.tv.cards

import app.ui.dialog2.UiUtils

/**
 * Each emitted list is passed to updateItems through UiUtils.execute.
 */
internal fun ListViewModel.updateItemsTask(): suspend (List<*>) -> Unit = { items ->
    UiUtils.execute {
        updateItems(items)
    }
}
