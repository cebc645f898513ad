/*
 * Drives the Live TV section under Robolectric with D-pad presses, from launch through login to
 * the channel list, and checks the bottom pane, the player and the view model against what the
 * catalog returns for the same channel. The getters below look up the fragment tree on every read,
 * so after a restart they see the new activity rather than stale views. Each test must first call
 * toChannelList or saveEpgSource, which set app. The choose helper then presses CENTER and waits
 * for a finished load. The EPG tests save a setting in one run and restart, then compare the
 * pane's times with catalog programmes shifted by the saved offset.
 */
package fr.selleren.atv.scenes.live

import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.media.Channel
import app.media.Sources
import app.replay.ReplayScheduleFragment
import app.settings.downTo
import app.settings.enter
import app.settings.open
import app.settings.save
import app.settings.upTo
import com.google.android.exoplayer2.Player
import com.olympusoft.iptvFLUTV.R
import common.EpgSourceConfig
import fb.LoadResult
import fb.Pane
import fr.selleren.atv.app.TvActivity
import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import playback.PlaybackState
import support.Tv
import support.AppDriver
import ui.livetv.BottomPaneFragment
import units.Durations

/** The Live TV section from the app's start, on the stub portal's channels and guide (demo account). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class LiveTvTest {
    /**
     * Each helper gets its running app from this rule's start().
     */
    @get:Rule
    val tv = Tv()

    /**
     * Reassigned on every restart, which is why the getters below read through it each time
     * instead of holding views.
     */
    private lateinit var app: AppDriver

    private val activity get() = app.current as FragmentActivity
    /**
     * single() throws when the Live TV fragment is absent or present twice, so a wrong screen
     * fails at once.
     */
    private val screen get() = activity.supportFragmentManager.fragments.filterIsInstance<LiveTvFragment>().single()
    private val pane get() = screen.childFragmentManager.fragments.filterIsInstance<BottomPaneFragment>().single().binding!!
    /**
     * Keyed to the activity, so within one app run every read returns the same view model, and
     * after a restart a new one.
     */
    private val viewModel get() = ViewModelProvider(activity)[LiveTvViewModel::class.java]
    private val player get() = screen.player!!
    /**
     * getOrThrow rethrows a failed channel load, and !! fails if nothing has been published yet.
     */
    private val channels get() = viewModel.channels.value!!.getOrThrow()

    /** Launches the app, logs in, goes to the Live TV tab and DOWN into the channel list. */
    private fun toChannelList() {
        app = tv.start()
        app.press(KEYCODE_DPAD_RIGHT)
        channelList()
    }

    /** On the Live TV tab: DOWN into the channel list once it is there. */
    private fun channelList() {
        // waitFor returns false on timeout instead of throwing, so the assertion message shows the
        // channels value the view model holds at that moment.
        assertTrue("${viewModel.channels.value}", app.waitFor({ screen.binding!!.channels.childCount == 5 }, 10_000))
        app.press(KEYCODE_DPAD_DOWN)
    }

    /** CENTER on the focused channel, then waits for its load result. */
    private fun choose(): LoadResult {
        app.press(KEYCODE_DPAD_CENTER)
        // A Loading result does not end the wait; only a finished result (such as Loaded or
        // Failed) does.
        assertTrue(app.waitFor({ viewModel.streams.channelResult.value.let { it != null && it !is LoadResult.Loading } }, 10_000))
        // Another 200 ms of main-looper time lets the pane bind the result before callers read its
        // views.
        app.idle(200)
        return viewModel.streams.channelResult.value!!
    }

    /**
     * Asks the catalog directly for the channel's programmes and takes the first whose isOnAir
     * holds at now. first throws if none does. Passing an earlier now finds the programme that a
     * shifted guide shows at the present moment.
     */
    private fun onAir(channel: Channel, source: EpgSourceConfig = EpgSourceConfig(), now: Long = System.currentTimeMillis()) =
        runBlocking { Sources.catalog.archive(channel, source).getOrThrow().first { it.isOnAir(now) } }

    /**
     * Launches the app, logs in and on Settings → EPG source presses +15 minutes [quarters] times,
     * enters [url] (when given) and saves; returns the error shown, if any, once closed. Then closes
     * the app and starts it again into Live TV's channel list.
     */
    private fun saveEpgSource(url: String?, quarters: Int = 0): String? {
        app = tv.start()
        // Four RIGHT presses from the starting tab reach Settings.
        repeat(4) { app.press(KEYCODE_DPAD_RIGHT) }
        app.open("EPG source")
        // Each pass moves focus down to the +15 minutes row and presses it, so quarters = 1 adds
        // 15 minutes.
        repeat(quarters) { app.downTo("+15 minutes").press(KEYCODE_DPAD_CENTER) }
        if (url != null) app.upTo("EPG URL (empty: the portal's guide)").enter(url)
        app.save()
        // Saving either pops back (empty back stack) or raises an error dialog, and either outcome
        // ends the wait.
        assertTrue(app.waitFor({ activity.supportFragmentManager.backStackEntryCount == 0 || app.dialog() != null }, 10_000))
        // The message is read before the loop below dismisses the dialog.
        val error = app.dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        // CENTER dismisses dialogs one after another until none is showing.
        while (app.dialog() != null) app.press(KEYCODE_DPAD_CENTER)
        // Closing and relaunching makes Live TV load from scratch with the saved source.
        app.close()
        toChannelList()
        return error
    }

    /**
     * Formats both instants as HH:mm in the device zone, joined by an en dash. For example, a
     * programme from 09:00 to 09:30 gives "09:00 – 09:30", the form the pane's times text uses.
     */
    private fun times(start: Long, end: Long) = listOf(start, end).joinToString(" – ") { TIME.format(Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault())) }

    @Test
    fun choosingAChannelPlaysItsLiveStreamWithItsProgrammeOnAir() {
        toChannelList()
        val wire = channels[0]
        choose()
        // The session must carry exactly the URL the catalog gives for the first channel.
        assertEquals(runBlocking { Sources.catalog.streamUrl(wire).getOrThrow() }, player.session!!.url)
        // Idle is the status before playback; any other status means the stream was taken up.
        assertTrue(app.waitFor({ player.state.status.value != PlaybackState.Idle }, 10_000))
        assertSame(pane.info, app.focused())
        assertEquals("1 Morning Wire", pane.channelText.text.toString())
        val programme = onAir(wire)
        assertEquals(programme.title, pane.programmeText.text.toString())
        // Only the shape of the times is checked here; the EPG tests check exact values.
        assertTrue(pane.timesText.text.matches(Regex("\\d\\d:\\d\\d – \\d\\d:\\d\\d")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths: the Home tab lies nearer the channel list than Live TV's
    fun upFromTheFirstChannelReturnsToTheLiveTvTab() {
        toChannelList()
        assertEquals("1 Morning Wire", (app.focused() as TextView).text.toString())
        app.press(KEYCODE_DPAD_UP)
        val tabs = activity.findViewById<ViewGroup>(R.id.tabs)
        // Child 1 of the tab row is the one focused, and the activity reports section 1 as
        // selected.
        assertSame(tabs.getChildAt(1), app.focused())
        assertEquals(1, (activity as TvActivity).selectedSection)
    }

    @Test
    fun paneShowsTheLoadResultAndItsTwoFlags() {
        toChannelList()
        choose()
        assertTrue(pane.liveBadge.isShown && pane.catchupBadge.isShown)
        // BACK leaves the pane for the channel list, and DOWN moves to the second channel.
        app.press(KEYCODE_BACK).press(KEYCODE_DPAD_DOWN)
        val city = choose() as LoadResult.Loaded
        assertEquals("City Report", city.channel.name)
        assertEquals(city.program!!.title, pane.programmeText.text.toString())
        assertTrue(pane.liveBadge.isShown)
        assertFalse("no catch-up on City Report", pane.catchupBadge.isShown)

        // the subscription runs out: the channel is refused and nothing plays
        runBlocking { Sources.profiles.current().getOrThrow() }.expirationDate = System.currentTimeMillis() - 1000
        // With the profile's expiration set a second in the past, the next choice must fail.
        app.press(KEYCODE_BACK)
        assertTrue(choose() is LoadResult.Failed)
        assertEquals("The account demo has expired", pane.programmeText.text.toString())
        // A failure empties the times text and leaves the player with no session.
        assertEquals("", pane.timesText.text.toString())
        assertNull(player.session)
    }

    @Test
    fun bottomPaneKeys() {
        toChannelList()
        choose()
        // Waits for the controls to enable; otherwise the DOWN press below could not land on
        // play/pause.
        assertTrue(app.waitFor({ pane.playPauseButton.isEnabled }, 10_000))
        // The pane consumes LEFT. AppDriver's focus-search fallback runs only for unhandled keys,
        // so focus stays on info.
        app.press(KEYCODE_DPAD_LEFT)
        assertSame("other keys are taken", pane.info, app.focused())
        assertFalse(pane.actions.isShown || pane.sliderWrapper.isShown)
        app.press(KEYCODE_DPAD_DOWN)
        assertTrue(pane.actions.isShown && pane.sliderWrapper.isShown)
        assertSame(pane.playPauseButton, app.focused())
        // Two UP presses from play/pause hide the pane, leaving Pane.None and focus on the
        // screen's focusTarget.
        app.press(KEYCODE_DPAD_UP).press(KEYCODE_DPAD_UP)
        assertEquals(Pane.None, viewModel.selectedPane.value)
        assertFalse(pane.root.isShown)
        assertSame(screen.binding!!.focusTarget, app.focused())
        // CENTER on the focus target brings the pane back with info focused.
        app.press(KEYCODE_DPAD_CENTER)
        assertSame(pane.info, app.focused())
        // BACK then returns to the channel list, with focus on the first channel.
        app.press(KEYCODE_BACK)
        assertEquals(Pane.Channels, viewModel.selectedPane.value)
        assertFalse(pane.root.isShown)
        assertEquals("1 Morning Wire", (app.focused() as android.widget.TextView).text.toString())
    }

    @Test
    fun progressIsTheWallClockBetweenTheProgrammeStartAndEnd() {
        toChannelList()
        val programme = onAir(channels[0])
        choose()
        // Compared in Durations' raw form. A non-zero value means the programme's length has been
        // bound to the slider.
        assertTrue(app.waitFor({ pane.slider.duration != Durations.rawValue(kotlin.time.Duration.ZERO) }, 10_000))
        // The duration equals the programme's length; for example, 09:00 to 09:30 gives 30
        // minutes.
        assertEquals((programme.end - programme.start).milliseconds, Durations.fromRaw(pane.slider.duration))
        val elapsed = System.currentTimeMillis() - programme.start
        // The shown position is wall clock minus programme start. For example, a programme that
        // began 10 minutes ago shows about 600 000 ms, with a 3 s tolerance for time spent between
        // the pane's update and this read.
        assertTrue(abs(pane.slider.shownPosition.inWholeMilliseconds - elapsed) < 3000)
    }

    @Test
    fun movingTheSliderSeeksThePlayerAndProgressFollowsIt() {
        toChannelList()
        choose()
        // Waits for Ended first, so that a later status change can be attributed to the seek.
        assertTrue(app.waitFor({ player.state.status.value == PlaybackState.Ended }, 10_000))
        // Two DOWN presses from info reach the slider.
        app.press(KEYCODE_DPAD_DOWN).press(KEYCODE_DPAD_DOWN)
        assertSame(pane.slider, app.focused())
        // what each seek does is recorded as it happens: the player takes it at once, then carries it out
        val seeks = mutableListOf<Long>()
        val statuses = mutableListOf<PlaybackState>()
        // The listener is added only now, so both lists hold only what the LEFT presses cause.
        player.player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                // Only discontinuities caused by seeks are kept; other position jumps are ignored.
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.positionMs
            }
            override fun onPlaybackStateChanged(state: Int) {
                // Records the wrapper's status rather than the raw int the player passes.
                statuses += player.state.status.value
            }
        })
        app.press(KEYCODE_DPAD_LEFT)
        assertFalse("a seek leaves live", pane.liveBadge.isShown)
        // the programme is far past the 0.8 s placeholder stream: the seek ends it again, and the
        // slider shows where the player stands then (not the live clock, nor the position dragged to)
        val followed = app.waitFor({
            statuses.lastOrNull() == PlaybackState.Ended &&
                pane.slider.shownPosition.inWholeMilliseconds == player.state.position.value.inWholeMilliseconds
        }, 10_000)
        // Where the ended seek left the player; the next seek must land before this point.
        val end = player.state.position.value.inWholeMilliseconds
        assertTrue("seeks $seeks, statuses $statuses, slider ${pane.slider.shownPosition}, player ${player.state.position.value}",
            seeks.isNotEmpty() && followed)
        seeks.clear()
        statuses.clear()
        app.press(KEYCODE_DPAD_LEFT)
        assertTrue("$seeks", seeks.isNotEmpty() && seeks.all { it < end })
        // statuses.first() throws if nothing changed. The first change after seeking back must be
        // something other than Ended.
        assertNotEquals(PlaybackState.Ended, statuses.first())
    }

    @Test
    fun controlsAreEnabledWhileThePlayerHasAStream() {
        toChannelList()
        // Before any channel is chosen there is no stream, so both controls are off.
        assertFalse(pane.playPauseButton.isEnabled || pane.slider.isEnabled)
        choose()
        assertTrue(app.waitFor({ pane.playPauseButton.isEnabled && pane.slider.isEnabled }, 10_000))
        app.press(KEYCODE_DPAD_DOWN)
        // With focus on play/pause, stopping the session must disable both controls, move focus to
        // info and keep the pane visible.
        player.session!!.stop()
        app.idle(200)
        assertFalse(pane.playPauseButton.isEnabled || pane.slider.isEnabled)
        assertSame(pane.info, app.focused())
        assertEquals(View.VISIBLE, pane.root.visibility)
    }

    @Test
    fun theEpgOffsetMovesTheTimesLiveTvAndReplayShowButNotTheCatchUpUrl() {
        // One quarter shifts the guide 15 minutes later.
        saveEpgSource(null, quarters = 1)
        val later = 15 * 60_000L
        // Read with a default source config, so the times carry no offset; used below to match the
        // replay schedule.
        val portal = runBlocking { Sources.catalog.archive(channels[0], EpgSourceConfig()).getOrThrow() }
        // A programme on air 15 minutes ago in portal time is the one the shifted guide shows as
        // on air now.
        val programme = onAir(channels[0], now = System.currentTimeMillis() - later)
        choose()
        // For example, a portal programme from 09:00 to 09:30 must show as "09:15 – 09:45".
        assertEquals(times(programme.start + later, programme.end + later), pane.timesText.text.toString())

        app.close()
        app = tv.start()
        // Three RIGHT presses from the starting tab reach the replay section.
        app.press(KEYCODE_DPAD_RIGHT).press(KEYCODE_DPAD_RIGHT).press(KEYCODE_DPAD_RIGHT)
        val replay = activity.supportFragmentManager.fragments.filterIsInstance<fr.selleren.atv.scenes.root.replay.ReplayFragment>().single()
        assertTrue(app.waitFor({ replay.rowsAdapter.size() > 0 }, 10_000))
        app.press(KEYCODE_DPAD_DOWN).press(KEYCODE_DPAD_DOWN).press(KEYCODE_DPAD_CENTER)
        val schedule = activity.supportFragmentManager.fragments.filterIsInstance<ReplayScheduleFragment>().single()
        assertTrue(app.waitFor({ schedule.programmes.size() > 0 }, 10_000))
        // RIGHT focuses a schedule entry whose text is its time, two spaces, then its title.
        val shown = (app.press(KEYCODE_DPAD_RIGHT).focused() as TextView).text.toString()
        app.press(KEYCODE_DPAD_CENTER).press(KEYCODE_DPAD_CENTER)
        val catchup = activity.supportFragmentManager.fragments.filterIsInstance<CatchupPlayerFragment>().single()
        assertTrue(app.waitFor({ catchup.playerController?.session != null }, 10_000))
        val url = catchup.playerController!!.session!!.url
        // the schedule shows the programme 15 min later; the catch-up URL asks for its own start
        assertTrue("$shown $url", portal.any {
            // The shown time is the start plus 15 minutes in the device zone. The URL segment is
            // the unshifted start, in the portal zone and in SHIFT_TIME's form.
            TIME.format(Instant.ofEpochMilli(it.start + later).atZone(ZoneId.systemDefault())) + "  " + it.title == shown &&
                url.contains("/" + SHIFT_TIME.format(Instant.ofEpochMilli(it.start).atZone(PORTAL_ZONE)) + "/")
        })
    }

    @Test
    fun anXmltvGuideSavedAsTheEpgUrlGivesTheProgrammesLiveTvShows() {
        val url = "http://127.0.0.1:8089/xmltv.php?username=demo&password=demo"
        // Saved with no quarters, so the XMLTV times are shown without an offset.
        saveEpgSource(url)
        choose()
        val programme = onAir(channels[0], EpgSourceConfig(url = url))
        // These titles come from the XMLTV guide; the next test expects the portal's own titles.
        assertTrue(programme.title in setOf("Wire Bulletin", "Wire Interview"))
        assertEquals(programme.title, pane.programmeText.text.toString())
        assertEquals(times(programme.start, programme.end), pane.timesText.text.toString())
    }

    @Test
    fun aBadEpgUrlShowsItsErrorAndChangesNothing() {
        val url = "http://127.0.0.1:8089/xmltv.php?username=demo&password=wrong"
        // The rejected URL is reported with its HTTP status. Although a quarter was pressed in the
        // same save, the times checked below carry no offset, so nothing was stored.
        assertEquals("$url: HTTP 401", saveEpgSource(url, quarters = 1))
        choose()
        val programme = onAir(channels[0])
        assertTrue(programme.title in setOf("Headlines", "World Desk", "Weather"))
        assertEquals(programme.title, pane.programmeText.text.toString())
        assertEquals(times(programme.start, programme.end), pane.timesText.text.toString())
    }

    private companion object {
        /**
         * TIME is the clock form the pane and the schedule use. SHIFT_TIME is the start-time form
         * found in the catch-up URL, read in PORTAL_ZONE rather than the device zone.
         */
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val SHIFT_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm")
        val PORTAL_ZONE: ZoneId = ZoneId.of("Europe/Paris")
    }
}
