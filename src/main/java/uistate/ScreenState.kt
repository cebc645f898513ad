package uistate

import core.CatalogItem
import core.ItemText
import ic.ContentType

/** What the browse screen shows. */
sealed interface ScreenState

/** The items of one category. */
class LoadedState(@JvmField val category: CategoryItem) : ScreenState

/** A category of films or series ([id] as the portal numbers it), as the category list shows it. */
data class CategoryItem(@JvmField val id: Long, @JvmField val title: String, val type: ContentType) : CatalogItem {
    /**
     * The id is the portal's number for the category, unchanged.
     */
    override fun id() = id
    override val name get() = ItemText(title)
    /**
     * The description is the content type's enum name, such as Movies.
     */
    override val description get() = ItemText(type.name)
}
