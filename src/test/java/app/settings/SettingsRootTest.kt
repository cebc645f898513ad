/*
 * Checks the root settings screen: the order of its rows, how each link opens a page and returns
 * the focus, how UP leaves the grid for the tabs, and how choices and a flag survive a relaunch.
 * Tests reach the root through launchSettings. They then read the grid's labels, the RootPage
 * fragment in section_container, and AppPreferencesStore. @After clears the shared server statics.
 */
package app.settings

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.app.TvActivity
import fr.selleren.atv.scenes.settings.HomeUiPage
import fr.selleren.atv.scenes.settings.OptionsPage
import fr.selleren.atv.scenes.settings.RootPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import prefs.BackendOption
import prefs.PlaybackOption
import store.AppPreferencesStore

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class SettingsRootTest {
    @After
    fun servers() = forgetServers()

    @Test
    fun interfaceAndPlayerSectionsOpenTheirPages() {
        val app = launchSettings()
        // rowTexts includes the section headers, so the first seven texts interleave the two
        // headers with their links.
        assertEquals(listOf("Interface options", "Home", "Live TV", "VOD", "Player options", "Live TV", "VOD"), app.rowTexts().take(7))
        assertTrue(app.open("Home").page() is HomeUiPage)
        // BACK returns to the root with the focus on the Home link. From there, each DOWN reaches
        // the next link, skipping the "Player options" header.
        app.press(KeyEvent.KEYCODE_BACK)
        val titles = listOf("Interface options: Live TV", "Interface options: VOD", "Player options: Live TV", "Player options: VOD")
        for ((i, title) in titles.withIndex()) {
            app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_CENTER).idle(400)
            val page = app.page()
            assertTrue(page is OptionsPage)
            assertEquals(title, page.binding!!.title.text.toString())
            assertEquals("the page takes the focus", "Option 1", app.focused()?.label())
            app.press(KeyEvent.KEYCODE_BACK)
            // Links alternate Live TV and VOD, so even indexes return to "Live TV" and odd ones to
            // "VOD".
            assertEquals("the focus is back on the link", if (i % 2 == 0) "Live TV" else "VOD", app.focused()?.label())
        }
        app.close()
    }

    @Test
    fun upFromTheFirstRowReturnsToTheSettingsTab() {
        val app = launchSettings()
        // The first DOWN from the tab lands on Home, not on the "Interface options" header.
        assertEquals("Home", app.press(KeyEvent.KEYCODE_DPAD_DOWN).focused()?.label())
        app.press(KeyEvent.KEYCODE_DPAD_UP)
        // UP from the first row returns the focus to the fifth tab, the one launchSettings reached
        // with four RIGHT presses, and that section stays selected.
        assertSame(app.current.findViewById<ViewGroup>(R.id.tabs).getChildAt(4), app.focused())
        assertEquals(4, (app.current as TvActivity).selectedSection)
        app.close()
    }

    @Test
    fun choicesAndFlagAreStoredAndKeptOverARestart() {
        val app = launchSettings()
        app.open("Backend")
        val backend = latestDialog() as AlertDialog
        // The choice dialog hides both buttons, so a choice is made only by moving with keys and
        // pressing CENTER.
        assertEquals("buttons hidden", View.GONE, backend.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        assertEquals(View.GONE, backend.getButton(DialogInterface.BUTTON_POSITIVE).visibility)
        // DOWN then CENTER picks the second entry in each list. For Backend that is MediaPlayer,
        // and for Playback it is Ts.
        app.pressIn(backend, KeyEvent.KEYCODE_DPAD_DOWN).pressIn(backend, KeyEvent.KEYCODE_DPAD_CENTER).idle(200)
        app.open("Playback")
        app.pressIn(latestDialog(), KeyEvent.KEYCODE_DPAD_DOWN).pressIn(latestDialog(), KeyEvent.KEYCODE_DPAD_CENTER).idle(200)
        val root = (app.current as FragmentActivity).supportFragmentManager.findFragmentById(R.id.section_container) as RootPage
        // lastChange stays null through both choices and is stamped only when the flag is toggled.
        assertEquals(null, root.lastChange.value)
        app.open("General option")
        assertNotNull("the flag stamps lastChange", root.lastChange.value)
        assertTrue(app.rowTexts().any { it.startsWith("Last change: ") })
        val store = AppPreferencesStore.of(app.current)
        assertEquals(BackendOption.MediaPlayer, store.backendOption)
        assertEquals(PlaybackOption.Ts, store.general.playbackOption)
        assertTrue(store.general.generalFlag)
        app.close()

        val again = launchSettings()
        // The Playback row sits right below Backend. After the restart both rows show the stored
        // choices as their display names.
        val values = again.downTo("Backend").let { listOf(it.focused()!!, it.press(KeyEvent.KEYCODE_DPAD_DOWN).focused()!!) }
            .map { it.findViewById<android.widget.TextView>(R.id.value).text.toString() }
        assertEquals(listOf("Android MediaPlayer", "MPEG-TS (ts)"), values)
        assertTrue((again.downTo("General option").focused() as SwitchCompat).isChecked)
        again.close()
    }
}
