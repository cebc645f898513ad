package app.settings

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.settings.tasks.GridPage
import app.ui.dialog2.ValueDialogFragment
import com.olympusoft.iptvFLUTV.R
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowDialog
import support.AppDriver

// Key paths through the settings, as a user takes them.

/** Leaves the splash's server list as a new launch finds it (tests share the statics). */
fun forgetServers() {
    // A server added to this list by one test would otherwise show up in the next test's server
    // dialog.
    SplashRTX.rtxrebrand.clear()
    SplashRTX.selectedDnsName = null
}

/** Launches the app and moves along the tabs to Settings, closing each tab's alert while no account is in use. */
fun launchSettings(): AppDriver = AppDriver.launch().apply {
    // Lets the launch settle before any key is pressed.
    idle(5000)
    // Settings is the fifth tab (index 4), so RIGHT is pressed only four times; the last pass only
    // closes alerts.
    repeat(5) {
        // More than one alert can stack on a tab, so CENTER is pressed until none shows.
        while (dialog() != null) press(KeyEvent.KEYCODE_DPAD_CENTER)
        if (it < 4) press(KeyEvent.KEYCODE_DPAD_RIGHT)
    }
}

/** The text of a view: its own, or the `title` of its row (rows made of several views). */
fun View.label(): String? = (this as? TextView)?.text?.toString() ?: findViewById<TextView>(R.id.title)?.text?.toString()
    ?: (parent as? View)?.findViewById<TextView>(R.id.title)?.text?.toString()

/** Presses DOWN (or [key]) until the focused row shows [text]. */
fun AppDriver.downTo(text: String, key: Int = KeyEvent.KEYCODE_DPAD_DOWN): AppDriver {
    // After 25 keys the row counts as missing, so a wrong label fails instead of looping for ever.
    repeat(25) {
        // Checked before the key, so a focus already on the row costs no press.
        if (focused()?.label() == text) return this
        press(key)
    }
    fail("no row \"$text\"; focus on ${focused()?.label()}")
    // Not reached, since fail throws; it only gives the function a return value.
    return this
}

/** Presses UP until the focused row shows [text]. */
fun AppDriver.upTo(text: String) = downTo(text, KeyEvent.KEYCODE_DPAD_UP)

/** Presses CENTER on the row showing [text] and lets an opened page take the focus. */
fun AppDriver.open(text: String): AppDriver = downTo(text).press(KeyEvent.KEYCODE_DPAD_CENTER).idle(400)

/** Opens the value dialog of the focused row, types [text] and presses its OK button. */
fun AppDriver.enter(text: String) {
    val row = focused()!!.label()
    press(KeyEvent.KEYCODE_DPAD_CENTER)
    // The value dialog is the page's last child fragment once CENTER opened it.
    val binding = (page().childFragmentManager.fragments.last() as ValueDialogFragment).binding!!
    // Proves the dialog belongs to the focused row and not to another one.
    assertEquals("the dialog shows the row's title", row, binding.title.text.toString())
    binding.value.setText(text)
    binding.actionButton.performClick()
    // Lets the new value reach the row before the next key.
    idle(100)
}

/** Presses the page's Save (right of Cancel). */
fun AppDriver.save() = downTo("Cancel").press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_CENTER)

/** The settings page open over the root screen. */
fun AppDriver.page(): GridPage = (current as FragmentActivity).supportFragmentManager.findFragmentById(R.id.screen_container) as GridPage

/** The texts the grid shows, in order. */
fun AppDriver.rowTexts(): List<String> {
    // A back stack entry means a page is open over the root; with none, the grid read is the
    // root's own.
    val open = (current as FragmentActivity).supportFragmentManager.backStackEntryCount > 0
    val grid: ViewGroup = if (open) page().binding!!.grid else current.findViewById(R.id.grid)
    // Children with no text and no title are dropped, so indexes need not match child positions.
    return (0 until grid.childCount).mapNotNull { grid.getChildAt(it).label() }
}

/** The dialog shown last (an alert or a dialog fragment's). */
fun latestDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

/** Presses [keyCode] in [dialog]'s window, the one in front. */
fun AppDriver.pressIn(dialog: Dialog, keyCode: Int): AppDriver {
    // Keeps the key from going to another dialog that came up in front.
    assertSame(dialog, dialog())
    return press(keyCode)
}
