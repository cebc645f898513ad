package mapping

import core.CatalogItem
import ec.RowItem
import ic.ContentType
import uistate.CategoryItem

/**
 * Any CatalogItem other than a RowItem or a CategoryItem throws IllegalArgumentException, so a new
 * item type needs its own branch.
 */
object ItemKinds {
    /** The kind of content the item is (or, for a category, holds). */
    @JvmStatic
    fun kindOf(item: CatalogItem): ContentType = when (item) {
        is RowItem -> item.entry.type
        is CategoryItem -> item.type
        else -> throw IllegalArgumentException("No kind for $item")
    }
}
