/*
 * Drives each settings page through key presses and checks what the page stores or shows. Each
 * test starts from launchSettings, finds rows by their labels with downTo, upTo and open, and
 * reads results back from AppPreferencesStore, OptionPreferencesStore, Sources or the page's own
 * state. The tests share SplashRTX's static server list and selected name, so @After clears them
 * with forgetServers. @Before calls Portal.ensureRunning; the credentials, EPG and Home tests
 * reach a server on 127.0.0.1.
 */
package app.settings

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.media.Credentials
import app.media.Sources
import app.ui.dialog2.MessageDialogFragment
import com.olympusoft.iptvFLUTV.R
import com.renvavo.nextvproject.RTX.RTXModle
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import fr.selleren.atv.scenes.settings.EpgSourcePage
import fr.selleren.atv.scenes.settings.HomeUiPage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ic.ContentType
import portal.Portal
import prefs.HomeRow
import store.AppPreferencesStore
import store.OptionPreferencesStore
import support.AppDriver
import kotlin.time.Duration.Companion.minutes

/**
 * The screen is fixed at 960×540 dp, landscape, mdpi, with native graphics, so the grid lays out
 * the same way on each run and the counted key presses land on the same rows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class SettingsPagesTest {
    /**
     * Clears the shared server statics after each test, so the next launch starts with no servers
     * and none chosen.
     */
    @After
    fun servers() = forgetServers()

    @Before
    fun portal() = Portal.ensureRunning()

    private fun AppDriver.center() = press(KeyEvent.KEYCODE_DPAD_CENTER)

    @Test
    fun optionPagesStoreTheirThreeFlagsAndTwoNumbers() {
        val app = launchSettings()
        // Focus starts on the Settings tab, and the first DOWN lands on Home. Going on with Live
        // TV, VOD and the Live TV link under Player options, four presses reach that link, which
        // is why the page title is "Player options: Live TV".
        repeat(4) { app.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        app.center().idle(400)
        assertEquals("Player options: Live TV", app.page().binding!!.title.text.toString())
        // The page focuses Option 1, so CENTER sets the first flag and two DOWN presses then
        // CENTER set the third. This gives the expected true, false, true.
        app.center().press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_DOWN).center()
        app.downTo("Value 1")
        // Three RIGHT presses on Value 1 give the 3 expected in firstLong, and one RIGHT on the
        // next row gives the 1 expected in secondLong.
        repeat(3) { app.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val options = OptionPreferencesStore(app.current, "options_live_player")
        assertEquals(listOf(true, false, true), listOf(options.firstFlag, options.secondFlag, options.thirdFlag))
        assertEquals(listOf(3L, 1L), listOf(options.firstLong, options.secondLong))
        // The store is named per page, so the VOD page's store must still hold its default.
        assertFalse("other pages keep their own", OptionPreferencesStore(app.current, "options_vod_player").firstFlag)
        app.close()
    }

    /** The message of the alert shown last, once one shows (within [ms]). */
    private fun AppDriver.alertMessage(ms: Long = 10_000): String? {
        // The waitFor result is not checked; the cast below relies on an alert showing within ms.
        // The alert is dismissed after reading, so later key presses reach the page again.
        waitFor({ ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }, ms)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        return alert.findViewById<TextView>(android.R.id.message)?.text?.toString().also { alert.dismiss() }
    }

    @Test
    fun xtreamCredentialsLogInOrShowWhyNot() {
        SplashRTX.selectedDnsName = null
        val app = launchSettings().open("Xtream credentials")
        // A third server is added after launch. It points at port 9 on localhost, where the
        // connection is expected to be refused.
        SplashRTX.rtxrebrand.add(RTXModle().apply { DNSName = "Dead"; DNSUrl = "http://127.0.0.1:9" })
        app.center()
        val servers = latestDialog() as AlertDialog
        assertEquals(View.VISIBLE, servers.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        // Cancel must stay visible and must leave the selection null, as the next assert checks.
        servers.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        app.idle(100)
        assertNull("Cancel answers null: nothing chosen", SplashRTX.selectedDnsName)
        // CENTER on the dialog's first item picks "Main", the first of the loaded servers.
        app.center().pressIn(latestDialog(), KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("Main", SplashRTX.selectedDnsName)
        app.downTo("User name").enter("demo")
        app.downTo("Password").enter("wrong")
        assertEquals("the value comes back", "demo", app.upTo("User name").focused()!!.findViewById<TextView>(R.id.value).text.toString())
        app.save()
        // Wrong credentials show the server's reason in an alert and keep the credentials page
        // open.
        assertEquals("Wrong user name or password", app.alertMessage())
        assertTrue(app.page() is fr.selleren.atv.scenes.settings.XtreamCredentialsPage)

        app.upTo("Server").center()
        // From Main, two DOWN presses reach the third entry, the "Dead" server on port 9.
        app.pressIn(latestDialog(), KeyEvent.KEYCODE_DPAD_DOWN).pressIn(latestDialog(), KeyEvent.KEYCODE_DPAD_DOWN)
            .pressIn(latestDialog(), KeyEvent.KEYCODE_DPAD_CENTER)
        app.downTo("Password").enter("demo")
        app.save()
        assertTrue("a server error is shown", app.alertMessage().orEmpty().contains("refused", ignoreCase = true))

        // Two UP presses go back to Main. A save with good credentials then closes the page,
        // stores the profile and server name, and shows the welcome message under the tag
        // "message".
        app.upTo("Server").center().pressIn(latestDialog(), KeyEvent.KEYCODE_DPAD_UP)
            .pressIn(latestDialog(), KeyEvent.KEYCODE_DPAD_UP).pressIn(latestDialog(), KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("Main", SplashRTX.selectedDnsName)
        app.save()
        assertTrue(app.waitFor({ (app.current as FragmentActivity).supportFragmentManager.backStackEntryCount == 0 }, 10_000))
        assertEquals("demo", runBlocking { Sources.profiles.current() }.getOrThrow().userName)
        val message = (app.current as FragmentActivity).supportFragmentManager.findFragmentByTag("message") as MessageDialogFragment
        assertEquals("Welcome to the test portal", message.binding!!.message.text.toString())
        assertEquals("Main", AppPreferencesStore.of(app.current).serverName)
        app.close()
    }

    @Test
    fun epgOffsetMovesBy15MinutesAndARefreshClosesThePageOrShowsTheError() {
        val app = launchSettings().open("EPG source")
        val page = app.page() as EpgSourcePage
        // Two presses on "+15 minutes" move the offset from nothing to 30 minutes. The grid row
        // reflects it at once.
        app.downTo("+15 minutes").center().center()
        assertEquals(30.minutes, page.source.offset)
        assertTrue(app.rowTexts().contains("Time offset: 30 min"))
        app.upTo("EPG URL (empty: the portal's guide)").enter("http://127.0.0.1:8089/nothing")
        app.save()
        // The failing refresh reports the URL with the HTTP status, and the same page instance
        // stays open.
        assertEquals("http://127.0.0.1:8089/nothing: HTTP 404", app.alertMessage())
        assertTrue(app.page() === page)
        // An empty URL means the portal's guide. The save then succeeds, closes the page, and
        // stores the 30-minute offset along with a lastRefresh stamp.
        app.upTo("EPG URL (empty: the portal's guide)").enter("")
        app.save()
        assertTrue(app.waitFor({ (app.current as FragmentActivity).supportFragmentManager.backStackEntryCount == 0 }, 5_000))
        val stored = AppPreferencesStore.of(app.current).epgSource
        assertEquals(30.minutes, stored.offset)
        assertNotNull(stored.lastRefresh)
        app.close()
    }

    @Test
    fun homeRowsAreAppliedAndStored() {
        val app = launchSettings()
        // A server and a profile are set up after launch, so the Home page can load the portal's
        // categories.
        SplashRTX.selectedDnsName = "Main"
        runBlocking { Sources.profiles.create(Credentials("demo", "demo")).getOrThrow() }
        app.open("Home")
        val page = app.page() as HomeUiPage
        assertTrue(app.waitFor({ app.rowTexts().contains("Action") }, 10_000))
        val top = HomeRow(ContentType.Movies, null, "Top films")
        val categories = listOf(10L to "Action", 11L to "Comedy", 12L to "Documentary").map { HomeRow(ContentType.Movies, it.first, it.second) } +
            listOf(20L to "Drama", 21L to "Animation").map { HomeRow(ContentType.Series, it.first, it.second) }
        // With nothing stored, the page shows Top films followed by the five portal categories, in
        // the portal's order.
        assertEquals("none chosen: Home's defaults", listOf(top) + categories, page.homeItems.value)
        assertNull(AppPreferencesStore.of(app.current).homeRows.value)
        // CENTER on a shown category removes it, so "Action" drops out. CENTER on "Top series"
        // appends it at the end, and the store holds exactly the page's list.
        app.downTo("Action").center()
        app.downTo("Top series").center()
        assertEquals(listOf(top) + categories.drop(1) + HomeRow(ContentType.Series, null, "Top series"), page.homeItems.value)
        assertEquals(page.homeItems.value, AppPreferencesStore.of(app.current).homeRows.value)
        app.close()
    }

    @Test
    fun playlistFlagIsHandedOnAndTheGridIsDimmedWhileBusy() {
        val app = launchSettings().open("Playlist options")
        app.downTo("Playlist option").center()
        // Toggling the row should hand the flag to AppPreferencesStore within two seconds.
        assertTrue(app.waitFor({ AppPreferencesStore.of(app.current).playlistFlag }, 2_000))

        val page = app.page()
        val grid = page.binding!!.grid
        val done = CompletableDeferred<Unit>()
        // A task that waits on done keeps the page busy until done completes.
        page.launchTask { done.await() }
        app.idle(500)
        // While busy, the grid is dimmed to half alpha and the activity consumes key events. Once
        // the task ends, full alpha returns and keys pass through unhandled.
        assertEquals(0.5f, grid.alpha)
        assertTrue("keys are taken", app.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)))
        done.complete(Unit)
        app.idle(500)
        assertEquals(1f, grid.alpha)
        assertFalse(app.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)))
        app.close()
    }
}
