/*
 * Checks two custom TV views on the started app. The avatar's focus indicator must show only while
 * the avatar holds focus, and the elevated close button's colours, corner radius, stroke and
 * animator are checked. A row grid is then inflated alone in a bare activity to check its column
 * count and exit listener. Key events there go straight to the grid, bypassing AppDriver's
 * focus-search fallback.
 */
package fr.selleren.atv.ui.views

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import app.tv.cards.PlaceholderCardBinder
import com.olympusoft.iptvFLUTV.R
import core.ExitEvent
import fr.selleren.atv.app.TvActivity
import fr.selleren.atv.databinding.SimpleRowViewBinding
import fr.selleren.atv.databinding.ViewAvatarBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import support.Tv

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class ViewsTest {
    @get:Rule
    val tv = Tv()

    @Test
    fun theAvatarShowsItsIndicatorOnlyWhileFocusedAndTheCloseButtonIsElevated() {
        val app = tv.start()
        val avatar = app.current.findViewById<AvatarView>(R.id.avatar)
        val indicator = ViewAvatarBinding.bind(avatar.getChildAt(0)).focusIndicator
        assertEquals(View.GONE, indicator.visibility)
        // Five RIGHT presses from the starting tab reach the avatar.
        repeat(5) { app.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertEquals(avatar, app.focused())
        assertEquals(View.VISIBLE, indicator.visibility)
        app.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(View.GONE, indicator.visibility)

        // Two more LEFT presses select section 2. Its browse grid is awaited before DOWN and LEFT
        // reach the close button.
        app.press(KeyEvent.KEYCODE_DPAD_LEFT).press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(2, (app.current as TvActivity).selectedSection)
        app.waitFor({ Tv.browse(app).binding!!.grid.childCount == 3 }, 10_000)
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_LEFT)
        val close = app.current.findViewById<ElevatedButton>(R.id.close)
        val context = close.context
        assertEquals(ContextCompat.getColorStateList(context, R.color.elevated_button_bg), close.backgroundTintList)
        assertEquals(ContextCompat.getColorStateList(context, R.color.elevated_button_fg), close.textColors)
        // 12 dp converted to pixels; at mdpi the density is 1, so 12.
        assertEquals((12 * context.resources.displayMetrics.density).toInt(), close.cornerRadius)
        assertEquals(0, close.strokeWidth)
        assertNotNull(close.stateListAnimator)
    }

    @Test
    fun aRowGridPublishesItsRowCountAndReportsTheMovesThatLeaveIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val row = SimpleRowViewBinding.inflate(activity.layoutInflater, root, true)
        val grid = row.grid
        // Before any row count is set, the flow publishes 1.
        assertEquals(1, grid.columnCountFlow.value)
        grid.setNumRows(2)
        // Two rows are read back as columnsCount 2; the count is then reset to 1 for the key
        // checks.
        assertEquals(2, grid.columnsCount)
        grid.setNumRows(1)
        val cards = ArrayObjectAdapter(PlaceholderCardBinder()).apply { addAll(0, listOf(1, 2, 3)) }
        grid.adapter = ItemBridgeAdapter(cards)
        val exits = mutableListOf<ExitEvent>()
        grid.setOnExitListener { exits += it }
        // Idles the main looper so the grid lays out its three cards before a child is asked to
        // take focus.
        ShadowLooper.idleMainLooper()
        grid.getChildAt(0).requestFocus()
        fun press(code: Int) = grid.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        press(KeyEvent.KEYCODE_DPAD_UP)
        // Only the LEFT and UP presses are reported, in order, and RIGHT is not. Focus ends on the
        // first card, so reporting an exit leaves focus inside the grid.
        assertEquals(listOf(ExitEvent.Left, ExitEvent.Up), exits)
        assertTrue(grid.getChildAt(0).hasFocus())
    }
}
