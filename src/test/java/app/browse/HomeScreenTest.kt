/*
 * Robolectric tests that start the app through the Tv rule and drive it with D-pad presses,
 * checking the browse screen. They cover the section tabs and how UP returns to them from content.
 * They also cover Home's rows, with the ranked row first, rows chosen through the stored
 * preferences, placeholders while a category loads, and the header's delayed update. Each test
 * starts the app itself. The helpers find the item behind the focused card and wait until every
 * row has left its placeholders.
 */
package app.browse

import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.leanback.widget.ItemBridgeAdapter
import app.tv.cards.HomeRow
import app.tv.cards.Placeholder
import com.olympusoft.iptvFLUTV.R
import core.AsyncResult
import core.Category
import core.ItemScope
import ec.RowItem
import fr.selleren.atv.app.TvActivity
import fr.selleren.atv.databinding.RankedVodCardBinding
import fr.selleren.atv.databinding.SimpleRowViewBinding
import fr.selleren.atv.ui.views.HorizontalGrid
import ic.ContentType
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import prefs.HomeRow as StoredRow
import store.AppPreferencesStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.AppDriver
import support.Tv

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class HomeScreenTest {
    @get:Rule
    val tv = Tv()

    /** The item of the card focused in a row. */
    private fun AppDriver.focusedCard(): RowItem? {
        // Climbs from the focused view to the ancestor whose parent is a HorizontalGrid, that is
        // the card itself, even when focus sits on a view inside it.
        var card: View? = focused()
        while (card != null && card.parent !is HorizontalGrid) card = card.parent as? View
        // Focus outside any row yields null.
        val grid = card?.parent as? HorizontalGrid ?: return null
        return (grid.getChildViewHolder(card) as ItemBridgeAdapter.ViewHolder).item as? RowItem
    }

    /** Waits until Home shows [count] rows, each holding its loaded cards (no placeholder); fails naming those that do not. */
    private fun AppDriver.waitForLoadedRows(home: BrowseFragment, count: Int): List<HomeRow> {
        // These lambdas re-read the adapters on each call, since the rows fill asynchronously
        // while waitFor polls.
        val rows = { (0 until home.pageAdapter.size()).map { home.pageAdapter[it] as HomeRow } }
        val placeholders = { row: HomeRow -> (0 until row.adapter.size()).count { row.adapter[it] is Placeholder } }
        // A row counts as loading while it is empty or holds any placeholder.
        val loading = { rows().filter { row -> row.adapter.size() == 0 || placeholders(row) > 0 } }
        val loaded = waitFor({ home.pageAdapter.size() == count && loading().isEmpty() }, 10_000)
        // The failure message names each unfinished row with its placeholder count, like "Drama (3
        // of 10)".
        assertTrue("${home.pageAdapter.size()} rows of $count; rows still holding placeholders (or nothing): " +
            loading().joinToString { row -> "${row.category.title} (${placeholders(row)} of ${row.adapter.size()})" }, loaded)
        return rows()
    }

    @Test
    fun tabsShowTheSectionsAndUpFromContentReturnsToTheTabs() {
        val app = tv.start()
        val activity = app.current as TvActivity
        val tabs = activity.findViewById<ViewGroup>(R.id.tabs)
        assertEquals(listOf("Home", "Live TV", "VOD", "Replay", "Settings"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        // Home is the browse screen with no content type.
        assertNull(Tv.browse(app).type)
        // Two RIGHT presses move from Home across Live TV to VOD, section index 2, which browses
        // Movies.
        app.press(KEYCODE_DPAD_RIGHT).press(KEYCODE_DPAD_RIGHT)
        assertEquals(2, activity.selectedSection)
        assertEquals(ContentType.Movies, Tv.browse(app).type)
        assertTrue(app.waitFor({ Tv.browse(app).binding!!.grid.childCount == 3 }, 10_000))
        // DOWN enters the content, and RIGHT moves within it, so focus leaves the TextView tabs.
        app.press(KEYCODE_DPAD_DOWN).press(KEYCODE_DPAD_RIGHT)
        assertTrue(app.focused() !is TextView)
        app.press(KEYCODE_DPAD_UP)
        // UP from content lands on the tab of the current section, not the first one.
        assertEquals(tabs.getChildAt(2), app.focused())
    }

    @Test
    fun homeShowsRankedAndRegularRowsBuiltFromTheCategories() {
        val app = tv.start()
        val home = Tv.browse(app)
        val rows = app.waitForLoadedRows(home, 6)
        assertEquals(listOf("Top films", "Action", "Comedy", "Documentary", "Drama", "Animation"), rows.map { it.category.title })
        val top = (0 until rows[0].adapter.size()).map { rows[0].adapter[it] as RowItem }
        // The ranked row numbers its items 1, 2, 3 and so on in order.
        assertEquals((1..top.size).toList(), top.map { it.rank })
        // Ratings never rise along the ranked row; an item that is not a Movie counts as 0.0.
        assertTrue(top.zipWithNext().all { (a, b) -> rating(a) >= rating(b) })
        // Regular rows carry no rank.
        assertEquals(null, (rows[1].adapter[0] as RowItem).rank)

        // DOWN focuses the first row, whose first card must then show rank "1" in its
        // single-column grid.
        app.press(KEYCODE_DPAD_DOWN)
        val row = SimpleRowViewBinding.bind(home.binding!!.grid.getChildAt(0))
        val card = { RankedVodCardBinding.bind(row.grid.getChildAt(0)) }
        assertTrue(app.waitFor({ row.grid.childCount > 0 && card().rank.text.isNotEmpty() }, 5_000))
        assertEquals("Top films", row.rowTitle.text.toString())
        assertEquals(1, row.grid.columnCountFlow.value)
        assertEquals("1", card().rank.text.toString())
        assertEquals(top[0], app.focusedCard())
    }

    @Test
    fun homeShowsTheRowsChosenOnTheSettingsPage() {
        // The rows are stored before the app starts, so Home is built from them instead of from
        // the categories.
        AppPreferencesStore.of(RuntimeEnvironment.getApplication()).homeItems.update(
            listOf(StoredRow(ContentType.Series, null, "Top series"), StoredRow(ContentType.Movies, 11, "Comedy")))
        val app = tv.start()
        val home = Tv.browse(app)
        val rows = app.waitForLoadedRows(home, 2)
        assertEquals(listOf("Top series", "Comedy"), rows.map { it.category.title })
        val top = (0 until rows[0].adapter.size()).map { rows[0].adapter[it] as RowItem }
        // Every item of the stored "Top series" row is a series.
        assertEquals(listOf(ContentType.Series), top.map { it.entry.type }.distinct())
        assertEquals(1, top[0].rank)
        assertEquals(listOf("The Wrong Door", "Uncle Bob Moves In"), (0 until 2).map { (rows[1].adapter[it] as RowItem).entry.name })
    }

    @Test
    fun aRowOfPlaceholdersUntilItsCategoryLoads() = kotlinx.coroutines.runBlocking {
        val loaded = CompletableDeferred<List<Any?>>()
        // A row built on a category that has not loaded yet shows HomeRow.PLACEHOLDERS
        // placeholders.
        val row = HomeRow(Category(AsyncResult(loaded), "Row", 1, ItemScope(), null, null))
        assertTrue((0 until row.adapter.size()).all { row.adapter[it] is Placeholder })
        assertEquals(HomeRow.PLACEHOLDERS, row.adapter.size())
        // A failed load is expected to empty the row rather than keep its placeholders.
        loaded.completeExceptionally(IllegalStateException("portal down"))
        row.refresh()
        // Queued main-thread work has to run before the count is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(0, row.adapter.size())
    }

    @Test
    fun theHeaderShowsTheCardFocusedInARowAfterASecondAndHalfASecond() {
        val app = tv.start()
        val home = Tv.browse(app)
        val header = home.binding!!.header
        assertTrue(app.waitFor({ (home.pageAdapter.size() == 6 && header.headerName.text.isNotEmpty()) }, 10_000))
        // On Home the header starts fully visible.
        assertEquals(1f, header.root.alpha, 0f)
        app.press(KEYCODE_DPAD_DOWN)
        val first = app.focusedCard()!!
        assertTrue(app.waitFor({ header.headerName.text.toString() == first.entry.name }, 5_000))
        // The listener is added only after the first card's name is shown, so it records only
        // later names; empty text is ignored.
        var shownAt = 0L
        header.headerName.doAfterTextChanged { if (!it.isNullOrEmpty()) shownAt = SystemClock.uptimeMillis() }
        val pressed = SystemClock.uptimeMillis()
        app.press(KEYCODE_DPAD_DOWN)
        val card = app.focusedCard()!!
        assertTrue(card != first)
        // Moving focus clears the header's name at once.
        assertEquals("", header.headerName.text.toString())
        assertTrue(app.waitFor({ header.headerName.text.toString() == card.entry.name }, 5_000))
        // At least 1500 ms must pass between the key press and the new name appearing.
        assertTrue("shown after ${shownAt - pressed} ms", shownAt - pressed >= 1500)
        assertTrue(header.headerInfo.text.contains("★"))
    }

    /**
     * Gives 0.0 for entries that are not films and for films without a rating.
     */
    private fun rating(item: RowItem) = when (val e = item.entry) {
        is app.media.Movie -> e.model.rating ?: 0.0
        else -> 0.0
    }
}
