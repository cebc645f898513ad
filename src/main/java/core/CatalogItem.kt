package core

/** An item a list shows as a card: a film, a series or a category. */
interface CatalogItem {
    fun id(): Long
    /**
     * resolve() shows the name alone when the description's text is empty.
     */
    val name: ItemText
    val description: ItemText
}

/** A line of text an item shows. */
data class ItemText(@JvmField val text: String)
