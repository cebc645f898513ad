/*
 * Robolectric tests of the VOD section. vod() opens it and waits for the first category's three
 * cards, failing with the message of the latest dialog if they do not appear. The tests cover
 * choosing another category or series in VodDialog, opening a card's details and coming back to
 * it, and the focus kept across a rebuilt browse screen. They also check the grid title shown by
 * page and the loading hint with its slide.
 */
package app.browse

import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import app.settings.tasks.ActionItem
import com.olympusoft.iptvFLUTV.R
import ec.RowItem
import fr.selleren.atv.app.TvActivity
import fr.selleren.atv.databinding.ElevatedButtonBinding
import fr.selleren.atv.databinding.RegularVodCardBinding
import fr.selleren.atv.scenes.vod.VodDialog
import ic.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vod.details.VodDetailsFragment
import support.AppDriver
import support.Tv
import uistate.CategoryItem

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class VodBrowseTest {
    @get:Rule
    val tv = Tv()

    /** The app on the VOD section, its first category shown. */
    private fun vod(): AppDriver {
        // Two RIGHT presses select the VOD tab from Home.
        val app = tv.start().press(KEYCODE_DPAD_RIGHT).press(KEYCODE_DPAD_RIGHT)
        val grid = { Tv.browse(app).binding!!.grid }
        // Loaded cards are recognised by a non-empty name in each of the three.
        val ok = app.waitFor({ grid().childCount == 3 && (0 until 3).all { RegularVodCardBinding.bind(grid().getChildAt(it)).name.text.isNotEmpty() } }, 10_000)
        assertTrue("error: ${org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text}", ok)
        return app
    }

    /**
     * The fragment in screen_container, which is null while no overlay screen is open.
     */
    private fun screen(app: AppDriver) = (app.current as TvActivity).supportFragmentManager.findFragmentById(R.id.screen_container)

    private fun names(browse: BrowseFragment) = (0 until browse.rowAdapter.size()).map { (browse.rowAdapter[it] as RowItem).entry.name }

    /** The item of the card focused in the grid. */
    private fun focusedItem(app: AppDriver): Any? {
        val card = app.focused() ?: return null
        // Assumes the focused view is a direct child of the grid, which holds for cards.
        val grid = card.parent as RecyclerView
        return (grid.getChildViewHolder(card) as ItemBridgeAdapter.ViewHolder).item
    }

    @Test
    fun theChosenCategoryShowsPlaceholdersWhileItReloadsThenItsCards() {
        val app = vod()
        val browse = Tv.browse(app)
        val binding = browse.binding!!
        assertEquals("Action", binding.title.text.toString())
        assertEquals(listOf("Iron Harbour", "Night Runner", "Harbour Lights"), names(browse))
        // In VOD the header starts hidden.
        assertEquals(0f, binding.header.root.alpha, 0f)

        // DOWN then LEFT from the first card opens the category dialog.
        app.press(KEYCODE_DPAD_DOWN).press(KEYCODE_DPAD_LEFT)
        val dialog = screen(app) as VodDialog
        assertTrue(app.waitFor({ dialog.itemsAdapter.size() == 4 }, 5_000))
        val list = (0 until 4).map { dialog.itemsAdapter[it] }
        assertEquals("Series", (list[0] as ActionItem).title)
        // The dialog lists the switch to series first, then the movie categories.
        assertEquals(listOf("Action", "Comedy", "Documentary"), list.drop(1).map { (it as CategoryItem).title })
        // Two DOWN presses from the first entry focus the Comedy button.
        app.press(KEYCODE_DPAD_DOWN).press(KEYCODE_DPAD_DOWN)
        val text = ElevatedButtonBinding.bind(app.focused()!!)
        assertTrue(app.waitFor({ text.title.text.isNotEmpty() }, 5_000))
        assertEquals("Comedy", text.title.text.toString())
        assertEquals("Movies", text.subtitle.text.toString())
        assertEquals(View.GONE, text.leadingImage.visibility)

        val counts = mutableListOf<Int>()
        // Each full change notification records the grid's item count at that moment.
        binding.grid.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { counts += binding.grid.adapter!!.itemCount }
        })
        app.press(KEYCODE_DPAD_CENTER)
        // Choosing a category closes the dialog.
        assertNull(screen(app))
        assertTrue(app.waitFor({ binding.title.text.toString() == "Comedy" && binding.grid.childCount == 2 }, 5_000))
        // The reload first shows 10 items, the placeholders named in the test's title, then
        // Comedy's two cards.
        assertEquals(listOf(10, 2), counts)
        assertEquals(listOf("The Wrong Door", "Uncle Bob Moves In"), names(browse))
        // The chosen category is kept as the Movies category in rootState.
        assertEquals("Comedy", browse.rootState.value.category(ContentType.Movies).value!!.title)
    }

    @Test
    fun theActionCardOfTheDialogSwitchesToSeries() {
        // The dialog opens with focus on its first entry, the switch to series.
        val app = vod().press(KEYCODE_DPAD_DOWN).press(KEYCODE_DPAD_LEFT)
        val button = ElevatedButtonBinding.bind(app.focused()!!)
        assertTrue(app.waitFor({ button.title.text.isNotEmpty() }, 5_000))
        assertEquals("Series", button.title.text.toString())
        assertEquals(View.GONE, button.subtitle.visibility)
        assertTrue(button.leadingImage.drawable != null)
        app.press(KEYCODE_DPAD_CENTER)
        // Switching to series shows its category Drama.
        assertTrue(app.waitFor({ Tv.browse(app).type == ContentType.Series && Tv.browse(app).binding?.title?.text.toString() == "Drama" }, 5_000))
        assertNull(screen(app))
    }

    @Test
    fun clickingACardOpensItsDetailsAndBackReturnsToIt() {
        // DOWN then RIGHT focuses the second card, whose details are checked below.
        val app = vod().press(KEYCODE_DPAD_DOWN).press(KEYCODE_DPAD_RIGHT)
        val card = app.focused()
        app.press(KEYCODE_DPAD_CENTER)
        val details = (screen(app) as VodDetailsFragment).requireArguments()
        assertEquals(ContentType.Movies, details.getSerializable("kind"))
        assertEquals(1002L, details.getLong("id"))
        app.press(KEYCODE_BACK)
        assertNull(screen(app))
        // BACK returns focus to the card that was opened.
        assertEquals(card, app.focused())
    }

    @Test
    fun savedPositionGridTitleAndLoadingHint() {
        val app = vod().press(KEYCODE_DPAD_DOWN).press(KEYCODE_DPAD_RIGHT)
        val chosen = focusedItem(app)
        val first = Tv.browse(app)
        // UP to the tabs, then LEFT and RIGHT, leave VOD and come back, which builds a new browse
        // fragment.
        app.press(KEYCODE_DPAD_UP).press(KEYCODE_DPAD_LEFT).press(KEYCODE_DPAD_RIGHT)
        val browse = Tv.browse(app)
        val binding = browse.binding!!
        assertTrue(browse !== first)
        assertTrue(app.waitFor({ binding.grid.childCount == 3 }, 5_000))
        app.press(KEYCODE_DPAD_DOWN)
        // The new screen focuses the item chosen before, so the position was saved.
        assertEquals(chosen, focusedItem(app))

        assertEquals(View.VISIBLE, binding.title.visibility)
        // Two columns split the three cards into more pages.
        binding.grid.setNumColumns(2)
        app.press(KEYCODE_DPAD_LEFT).press(KEYCODE_DPAD_DOWN)
        // LEFT then DOWN reach page index 2, which is the last one.
        assertEquals(2, browse.pageIndex.value)
        assertTrue(browse.atLastPage.value)
        app.idle(200)
        // The title is hidden on the last page.
        assertEquals(View.GONE, binding.title.visibility)
        browse.pageIndex.value = 1
        app.idle(100)
        // After going back to page 1 the title stays hidden for at least 100 ms and shows again by
        // 200 ms.
        assertEquals(View.GONE, binding.title.visibility)
        app.idle(100)
        assertEquals(View.VISIBLE, binding.title.visibility)

        // While loading, the hint is made invisible and the root slides right by a quarter of the
        // screen's width.
        browse.loadingState.value = true
        app.idle(500)
        assertEquals(View.INVISIBLE, binding.hint.visibility)
        assertEquals(binding.root.resources.displayMetrics.widthPixels / 4f, binding.root.translationX, 0f)
        browse.loadingState.value = false
        // When loading ends, the hint shows again and the slide is undone.
        app.idle(500)
        assertEquals(View.VISIBLE, binding.hint.visibility)
        assertEquals(0f, binding.root.translationX, 0f)
    }
}
