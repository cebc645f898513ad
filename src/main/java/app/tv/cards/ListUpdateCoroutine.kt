package app.tv.cards

import app.ui.dialog2.UiUtils as DialogSupport

/**
 * Each emitted list is passed to updateItems through DialogSupport.execute.
 */
internal fun ListViewModel.updateItemsTask(): suspend (List<*>) -> Unit = { items ->
    DialogSupport.execute {
        updateItems(items)
    }
}
