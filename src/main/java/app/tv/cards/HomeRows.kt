package app.tv.cards

import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.viewbinding.ViewBinding
import app.media.CatalogEntry
import app.media.CatalogQuery
import app.media.Movie
import app.media.Series
import app.media.Sources
import app.ui.dialog2.UiUtils
import binders.ItemBinder
import com.olympusoft.iptvFLUTV.R
import core.Category
import core.ExitEvent
import core.ItemSource
import core.ScopeContext
import ec.RowItem
import fr.selleren.atv.databinding.SimpleRowViewBinding
import ic.ContentType
import items.ItemData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import prefs.HomeRow as StoredRow

/**
 * The rows of the Home section: those chosen on the home settings page ([prefs.AppPreferences.homeRows]),
 * or [defaults] while none are chosen. Each row is an [ItemData]: its id names the row's source,
 * "<type>/top" (the ten best rated films or series, ranked) or "<type>/<category id>" (the items of
 * a category), <type> being a [ContentType] name; its title is the row's title.
 */
object HomeRows {
    /** A row chosen on the home settings page. */
    fun itemOf(row: StoredRow): ItemData = ItemData(row.categoryId?.let { idOf(row.type, it) } ?: topOf(row.type), row.title)

    /** The best rated films (ranked), then every film category, then every series category. */
    suspend fun defaults(context: Context): List<ItemData> {
        // The top-rated films always come first, ahead of any category.
        val rows = mutableListOf(ItemData(topOf(ContentType.Movies), context.getString(R.string.top_movies)))
        for (type in listOf(ContentType.Movies, ContentType.Series)) {
            // getOrThrow makes one failed category fetch fail the whole list of defaults.
            Sources.catalog.categories(type).getOrThrow().forEach { rows += ItemData(idOf(type, it.id), it.name) }
        }
        return rows
    }

    fun topOf(type: ContentType) = "${type.name}/top"

    fun idOf(type: ContentType, categoryId: Long) = "${type.name}/$categoryId"

    /** The cards of a row's source. */
    suspend fun load(source: ItemSource): List<RowItem> {
        // limit = 2 splits only at the first '/': "Movies/top" gives "Movies" and "top"; an id
        // without '/' throws on destructuring.
        val (typeName, which) = source.id.toString().split('/', limit = 2)
        // An unknown type name throws IllegalArgumentException.
        val type = ContentType.valueOf(typeName)
        if (which == "top") {
            // Unrated entries count as 0.0 and sort last; the ten kept are ranked 1 to 10.
            return entries(type, null).sortedByDescending { ratingOf(it) ?: 0.0 }.take(10)
                .mapIndexed { i, entry -> RowItem(entry, i + 1) }
        }
        // A category part that is not a number throws NumberFormatException.
        return entries(type, which.toLong()).map { RowItem(it) }
    }

    private suspend fun entries(type: ContentType, categoryId: Long?): List<CatalogEntry> =
        Sources.catalog.fetch(CatalogQuery.of(type, categoryId)).getOrThrow()

    private fun ratingOf(entry: CatalogEntry): Double? = when (entry) {
        is Movie -> entry.model.rating
        is Series -> entry.rating
        else -> null
    }
}

/** Loads the Home rows' items in the screen's scope. */
class HomeLoader(scope: CoroutineScope) : ScopeContext.Owner, CoroutineScope by scope {
    override suspend fun load(source: ItemSource): List<Any?> = HomeRows.load(source)
}

/** A Home row: placeholders until [refresh] has its category's cards. */
class HomeRow(val category: Category) : ListViewModel {
    /**
     * Six placeholders fill the row so it keeps its height until refresh replaces them.
     */
    val adapter = ArrayObjectAdapter(VodCards).apply { setItems(List(PLACEHOLDERS) { Placeholder(it) }, null) }

    override suspend fun refresh() {
        val items = try {
            category.items.await()
        } catch (e: Exception) {
            // Cancellation is rethrown so the row's scope can stop; any other failure shows an
            // empty row.
            if (e is CancellationException) throw e
            emptyList()
        }
        updateItemsTask()(items)
    }

    override fun updateItems(items: List<*>) {
        // ITEM_DIFF replaces the placeholders with the cards without rebuilding cards that are
        // unchanged.
        adapter.setItems(items, UiUtils.ITEM_DIFF)
    }

    companion object {
        const val PLACEHOLDERS = 6
    }
}

/** Shows a Home row: its title over a row grid of its cards, whose D-pad exits go to [onExit]. */
class RowBinder(private val onExit: (ExitEvent) -> Unit) : ItemBinder(SimpleRowViewInflater) {
    override fun holder(binding: ViewBinding, callback: (ViewBinding, Any?) -> Unit) =
        ItemsHolder(binding as SimpleRowViewBinding, callback)

    override fun bind(holder: CardViewHolder, item: Any) {
        val row = holder.binding as SimpleRowViewBinding
        val data = item as HomeRow
        row.rowTitle.text = data.category.title
        // A recycled row keeps its bridge adapter and only swaps the list it shows.
        val bridge = row.grid.adapter as? ItemBridgeAdapter ?: ItemBridgeAdapter().also { row.grid.adapter = it }
        bridge.setAdapter(data.adapter)
        // Set on every bind, so a recycled grid reports exits to this binder's onExit.
        row.grid.setOnExitListener(onExit)
    }
}
