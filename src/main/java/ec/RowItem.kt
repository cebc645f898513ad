package ec

import app.media.CatalogEntry
import core.CatalogItem
import core.ItemText

/** A film or series as a card of a row; [rank] is its place in a ranked row. */
data class RowItem(val entry: CatalogEntry, val rank: Int? = null) : CatalogItem {
    override fun id(): Long = entry.id
    override val name get() = ItemText(entry.name)
    /**
     * The second line of the card is the entry's type name, not a synopsis.
     */
    override val description get() = ItemText(entry.type.name)
}
