/*
 * Clears the current details when a row gets focus, waits one second, then follows focus inside
 * the row's grid and hands each focused card to CarouselFocusCollector.
 */
package app.browse

import androidx.leanback.widget.ItemBridgeAdapter
import app.tv.cards.ItemsHolder
import app.ui.dialog2.asFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import fr.selleren.atv.databinding.SimpleRowViewBinding

internal suspend fun HorizontalGridFocusCollector(fragment: BrowseFragment, item: ItemBridgeAdapter.ViewHolder) {
    val row = item.viewHolder as? ItemsHolder
    // A holder that is not an ItemsHolder only clears the details and returns.
    if (row == null) {
        fragment.itemsFlow.value = null
        return
    }
    fragment.itemsFlow.value = null
    // If the call is cancelled during this wait, the row's grid is never observed.
    delay(1000L)
    (row.binding as SimpleRowViewBinding).grid.asFlow().collectLatest { CarouselFocusCollector(fragment, it) }
}
