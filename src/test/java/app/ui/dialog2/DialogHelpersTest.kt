/*
 * Tests two dialog helpers on bare Robolectric activities. One is PreviousKeyListener, which
 * decides which key events reach its callback. The other pair is the attachedFragments and layouts
 * flows. Coroutines run on the activity's lifecycleScope, and the main looper is idled by hand so
 * their collectors run before the lists are checked.
 */
package app.ui.dialog2

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import fr.selleren.atv.ui.views.VerticalGrid
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class DialogHelpersTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun keyFilterPassesAKeyUpOnlyRightAfterADownOfTheSameKey() {
        val passed = mutableListOf<String>()
        // The callback records each event it receives and returns false. A true from onKey
        // therefore means the filter kept the event back.
        val filter = PreviousKeyListener({ passed += "${it.action}/${it.keyCode}"; false }, Ref.ObjectRef())
        val view = View(Robolectric.buildActivity(FragmentActivity::class.java).get())
        fun send(action: Int, key: Int) = filter.onKey(view, key, KeyEvent(action, key))
        val (down, up) = KeyEvent.ACTION_DOWN to KeyEvent.ACTION_UP
        // A key up with no earlier down is held back and never recorded.
        assertTrue("a key up with no down before is taken", send(up, KeyEvent.KEYCODE_DPAD_CENTER))
        assertTrue("downs and their repeats are taken", send(down, KeyEvent.KEYCODE_DPAD_CENTER) && send(down, KeyEvent.KEYCODE_DPAD_CENTER))
        // This up follows a down of the same key, so it is the single event expected in passed.
        send(up, KeyEvent.KEYCODE_DPAD_CENTER)
        send(down, KeyEvent.KEYCODE_DPAD_LEFT)
        // A down of LEFT followed by an up of RIGHT does not match, so that up is held back.
        assertTrue("the up of another key is taken", send(up, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(listOf("$up/${KeyEvent.KEYCODE_DPAD_CENTER}"), passed)
    }

    @Test
    fun attachAndLayoutFlowsGiveWhatIsThereThenEachChange() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        fm.beginTransaction().add(Fragment(), "first").commitNow()
        val grid = VerticalGrid(activity, null).also(activity::setContentView)
        val fragments = mutableListOf<String?>()
        val layouts = mutableListOf<View>()
        // Both flows first emit what is already there ("first" and the grid) and then emit once
        // for each change made after idle.
        activity.lifecycleScope.launch { fm.attachedFragments().collect { fragments += it.tag } }
        activity.lifecycleScope.launch { grid.layouts().collect { layouts += it } }
        idle()
        fm.beginTransaction().add(Fragment(), "second").commitNow()
        grid.requestLayout()
        idle()
        assertEquals(listOf("first", "second"), fragments)
        assertEquals(listOf<View>(grid, grid), layouts)
    }
}
