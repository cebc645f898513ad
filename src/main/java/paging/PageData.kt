package paging

import ec.RowItem
import uistate.CategoryItem

/** The items of a category, as loaded from the portal. */
data class PageData(val category: CategoryItem, val items: List<RowItem>)
