package app.browse

import androidx.leanback.widget.ItemBridgeAdapter
import ec.RowItem
import ec.loadDetails
import kotlinx.coroutines.delay

/**
 * Waits 500 ms so rapid focus movement through the carousel does not load details for every item
 * passed.
 */
internal suspend fun CarouselFocusCollector(fragment: BrowseFragment, item: ItemBridgeAdapter.ViewHolder) {
    delay(500L)
    val rowItem = item.item as? RowItem
    val itemsFlow = fragment.itemsFlow
    // Anything that is not a row item clears the current details
    itemsFlow.value = if (rowItem != null) loadDetails(rowItem) else null
}
