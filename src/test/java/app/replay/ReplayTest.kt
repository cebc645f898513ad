/*
 * Drives the app's Replay flow under Robolectric, pressing D-pad keys and then checking fragments,
 * adapters, state values and view bindings. The helpers build on each other: replay() logs in,
 * launches and moves to the Replay tab; schedule() opens the first channel from there; player()
 * opens the first programme's catch-up player. Each test starts from the screen it needs, and app
 * is assigned only inside replay(). Waits poll up to 15 seconds, and every test but the first
 * closes the app at the end.
 */
package app.replay

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.catchup.player.ProgressUpdateCoroutine
import app.media.Channel
import app.media.Programme
import app.media.Sources
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.olympusoft.iptvFLUTV.R
import common.EpgSourceConfig
import controls.ControlTab
import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment
import fr.selleren.atv.scenes.catchup_player.PlayerOption
import fr.selleren.atv.scenes.root.replay.ReplayFragment
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import player.AspectRatio
import player.Track
import portal.Portal
import support.AppDriver
import support.Accounts
import units.Durations

/** Replay from the app's start: Replay tab → channel → day and programme → time info → catch-up player. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class ReplayTest {
    /** Before each test: the ports may have been let go by another run's portal meanwhile. */
    @Before
    fun portal() = Portal.ensureRunning()

    /**
     * Assigned by replay(), which every test reaches through the helpers before using it.
     */
    private lateinit var app: AppDriver

    /**
     * The first fragment of that type in the current activity, or null. Tests use null to tell
     * that a screen has gone.
     */
    private fun <T : Fragment> screen(type: Class<T>): T? =
        (app.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()

    private fun keys(vararg codes: Int) = codes.forEach { app.press(it) }

    /**
     * The description becomes the failure message if the condition does not hold within 15,000 ms.
     */
    private fun await(what: String, condition: () -> Boolean) = assertTrue(what, app.waitFor(condition, 15_000))

    /**
     * Null when nothing is focused or the focused view is not a TextView.
     */
    private fun focusedText() = (app.focused() as? TextView)?.text?.toString()

    /** Launches the app, logs in and opens the Replay tab, once its cards are there. */
    private fun replay(): ReplayFragment {
        // The demo account is prepared before launch, and the app is then idled for 5 s before any
        // key is pressed.
        Accounts.demo()
        app = AppDriver.launch()
        app.idle(5000)
        // Three RIGHT presses from the start move along the tabs to Replay.
        keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT)
        val replay = screen(ReplayFragment::class.java)!!
        await("channels shown") { replay.rowsAdapter.size() > 0 }
        return replay
    }

    /** From the Replay tab: the first channel's catch-up (DOWN past the filter to the first card, CENTER). */
    private fun schedule(): ReplayScheduleFragment {
        replay()
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        val schedule = screen(ReplayScheduleFragment::class.java)!!
        await("programmes shown") { schedule.programmes.size() > 0 }
        return schedule
    }

    /** From the schedule: the first programme of the default day, then Watch. */
    private fun player(): CatchupPlayerFragment {
        // The first programme is read before the keys are pressed, so the player's programme can
        // be compared with it.
        val first = items<Programme>(schedule().programmes)[0]
        // RIGHT enters the programme list, the first CENTER opens time info, and the second
        // presses Watch, which has focus there.
        keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_CENTER)
        return screen(CatchupPlayerFragment::class.java)!!.also { assertEquals(first, it.programme) }
    }

    /**
     * The cast is not checked, so a wrong T only fails where an item is used.
     */
    private fun <T> items(adapter: androidx.leanback.widget.ArrayObjectAdapter): List<T> =
        @Suppress("UNCHECKED_CAST") (0 until adapter.size()).map { adapter.get(it) as T }

    @Test
    fun replayRowsShowTheChannelsWithCatchUpFollowTheSelectionAndToggleTheFilter() {
        val replay = replay()
        val shown = items<Channel>(replay.rowsAdapter)
        // By default only channels with archive are listed: three of the five.
        assertEquals(listOf("Morning Wire", "Stadium One", "Cartoon Corner"), shown.map { it.name })
        assertTrue(shown.all { it.hasArchive })

        // DOWN reaches the filter button, and CENTER turns the filter off, so all five channels
        // load.
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        assertEquals(R.id.filter_button, app.focused()!!.id)
        await("all channels") { replay.rowsAdapter.size() == 5 }
        assertEquals(app.current.getString(R.string.replay_filter_off), focusedText())

        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN)
        assertEquals(listOf("Morning Wire", "City Report", "Stadium One", "Track and Field", "Cartoon Corner"), items<Channel>(replay.rowsAdapter).map { it.name })
        // Two DOWN presses from the filter leave the selection at index 4, beyond the first row,
        // which hides the header. UP brings the selection back to 0 and shows the header again.
        assertEquals(4, replay.selectedPosition.value)
        assertTrue(replay.pastFirstRow.value)
        assertEquals(View.GONE, replay.binding!!.header.visibility)
        keys(KEYCODE_DPAD_UP)
        assertEquals(0, replay.selectedPosition.value)
        assertFalse(replay.pastFirstRow.value)
        assertEquals(View.VISIBLE, replay.binding!!.header.visibility)
        // Not closed: the teardown would move the focus to a tab, whose section change TvActivity commits after the state is saved.
    }

    @Test
    fun scheduleListsTheDaysAfterTheHeadingChoosesTheLatestAndShowsItsProgrammes() {
        val schedule = schedule()
        val channel = schedule.channel!!
        // The expected schedule is built from the same archive the app gets, keeping only
        // programmes that can be replayed, grouped by date in the system default zone.
        val guide = runBlocking { Sources.catalog.archive(channel, EpgSourceConfig()).getOrThrow() }.filter { it.hasArchive }
        fun day(p: Programme) = Instant.ofEpochMilli(p.start).atZone(ZoneId.systemDefault()).toLocalDate()
        fun shown() = items<Programme>(schedule.programmes).map { it.start to it.title }
        fun of(day: LocalDate) = guide.filter { day(it) == day }.map { it.start to it.title }
        val days = guide.map(::day).distinct().sortedDescending()
        // The date list starts with the LocalDate.MIN heading item, followed by the days newest
        // first. The heading is why the newest day sits at grid position 1.
        assertEquals(listOf(LocalDate.MIN) + days, items<LocalDate>(schedule.dates))
        assertEquals(days[0], schedule.selectedDate.value)
        assertEquals(1, schedule.binding!!.datesGrid.selectedPosition)
        assertEquals(of(days[0]), shown())

        // DOWN selects the next, older day, and the programme list follows it.
        keys(KEYCODE_DPAD_DOWN)
        assertEquals(days[1], schedule.selectedDate.value)
        assertEquals(of(days[1]), shown())

        // Two UP presses reach the heading, which shows the channel name while the programme grid
        // turns invisible. The next keys come back down into the grid and select its second
        // programme.
        keys(KEYCODE_DPAD_UP, KEYCODE_DPAD_UP)
        assertEquals(channel.name, focusedText())
        assertEquals(View.INVISIBLE, schedule.binding!!.programmesGrid.visibility)
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN)
        assertEquals(View.VISIBLE, schedule.binding!!.programmesGrid.visibility)
        assertEquals(1, schedule.selectedPosition.value)
        assertEquals(items<Programme>(schedule.programmes)[1], schedule.selectedHolder.value!!.item)
        app.close()
    }

    @Test
    fun timeInfoShowsTheDateTimeAndDurationOfTheChosenProgramme() {
        val schedule = schedule()
        // After DOWN the second day is selected, and its second programme is opened through RIGHT,
        // DOWN and CENTER.
        keys(KEYCODE_DPAD_DOWN)
        val programme = items<Programme>(schedule.programmes)[1]
        keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        val info = screen(TimeInfoFragment::class.java)!!
        val rows = info.binding!!
        val start = LocalDateTime.ofInstant(Instant.ofEpochMilli(programme.start), ZoneId.systemDefault())
        await("rows filled") { rows.durationRow.binding.text.text.isNotEmpty() }
        assertEquals(info.dateFormatter.format(start), rows.dateRow.binding.text.text.toString())
        assertEquals(info.timeFormatter.format(start), rows.timeRow.binding.text.text.toString())
        // The durations are keyed by title, since which programme lands at this position depends
        // on the date of the run.
        val expected = mapOf("World Desk" to "1 h 30 min", "Weather" to "30 min", "Headlines" to "1 h")
        assertEquals(expected[programme.title], rows.durationRow.binding.text.text.toString())
        assertEquals(R.id.watch_button, app.focused()!!.id)
        app.close()
    }

    @Test
    fun catchUpPlayerPlaysTheChosenProgrammeWithItsControlsAndKeys() {
        val player = player()
        val controller = player.playerController!!
        val ui = player.binding!!
        val window = app.current.window
        await("playing") { controller.state.status.value == playback.PlaybackState.Playing }
        val programme = player.programme!!
        // The start is formatted from ownStart in Europe/Paris, while the minutes come from end
        // minus start. For example, 5,400,000 ms / 60,000 gives 90.
        val start = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm").format(Instant.ofEpochMilli(programme.ownStart).atZone(ZoneId.of("Europe/Paris")))
        val minutes = (programme.end - programme.start) / 60_000
        assertEquals("http://127.0.0.1:8089/timeshift/demo/demo/$minutes/$start/${programme.channel.id}.ts", controller.session!!.url)
        // The screen is kept on while playing and released once playback has ended, and the button
        // icon turns from pause to play.
        assertTrue(window.attributes.flags and FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(R.drawable.ic_pause, shadowOf(DrawableCompat.unwrap<Drawable>(ui.playButton.icon)).createdFromResId)
        await("ended") { controller.state.status.value == playback.PlaybackState.Ended }
        app.idle(200)
        assertEquals(0, window.attributes.flags and FLAG_KEEP_SCREEN_ON)
        assertEquals(R.drawable.ic_play, shadowOf(DrawableCompat.unwrap<Drawable>(ui.playButton.icon)).createdFromResId)
        assertEquals(Durations.rawValue(controller.state.duration.value), ui.slider.duration)
        assertEquals(DateUtils.formatElapsedTime(controller.state.duration.value.inWholeSeconds), ui.durationText.text.toString())

        // After 5 s the controls hide and focus moves to focus_target. The first DOWN shows the
        // controls again with Play focused.
        app.idle(5000)
        assertEquals(View.GONE, ui.controls.visibility)
        assertEquals(R.id.focus_target, app.focused()!!.id)
        keys(KEYCODE_DPAD_DOWN)
        assertEquals(View.VISIBLE, ui.controls.visibility)
        assertEquals(R.id.play_button, app.focused()!!.id)

        // RIGHT and CENTER press Restart, which plays the programme again. The next RIGHT and
        // CENTER press Stop, which clears the session and returns to the time info screen.
        keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        assertEquals(R.id.restart_button, app.focused()!!.id)
        await("playing again") { controller.state.status.value == playback.PlaybackState.Playing }
        keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        assertEquals(null, controller.session)
        assertTrue(screen(CatchupPlayerFragment::class.java) == null && screen(TimeInfoFragment::class.java) != null)
        app.close()
    }

    @Test
    fun catchUpOptionMenusStepBetweenTheirEndsAndApplyTheChoice() {
        val player = player()
        val controller = player.playerController!!
        val ui = player.binding!!
        // The wait lets the audio menu be built from the detected tracks.
        await("tracks") { controller.state.tracks.value.isNotEmpty() }
        // Play, Restart, Stop, then the slider: DOWN leads to the option buttons
        keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        assertEquals(ControlTab.Subtitles, player.tabState.value)
        // A stroke width of 4 marks the button of the open menu.
        assertEquals(listOf(4, 0, 0), listOf(ui.subtitlesButton, ui.audioButton, ui.aspectRatioButton).map { it.strokeWidth })
        assertEquals(app.current.getString(R.string.subtitles), ui.optionLabel.text.toString())
        assertEquals(View.VISIBLE, ui.optionPanel.visibility)
        assertTrue(ui.optionPanelFocus.hasFocus())
        // The subtitles menu holds a single selected Off entry.
        assertEquals(listOf(PlayerOption(app.current.getString(R.string.subtitles_off), true, null)), items<PlayerOption>(player.rowsAdapter))

        keys(KEYCODE_DPAD_RIGHT)
        assertEquals(ControlTab.Audio, player.tabState.value)
        val audio = controller.state.tracks.value.filter { it.type == com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO }
        // Each audio option carries the track's label, its selected flag and the track itself.
        assertEquals(audio.map { PlayerOption(it.label, it.selected, it) }, items<PlayerOption>(player.rowsAdapter))
        keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT)
        assertEquals("RIGHT stops at the last menu", ControlTab.AspectRatio, player.tabState.value)
        // DOWN and CENTER pick the second aspect-ratio entry, Fill, which reaches both the
        // controller state and the player view's resize mode.
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        assertEquals(listOf(0, 0, 4), listOf(ui.subtitlesButton, ui.audioButton, ui.aspectRatioButton).map { it.strokeWidth })
        assertEquals(AspectRatio.Fill, controller.state.aspectRatio.value)
        assertEquals(listOf(false, true, false), items<PlayerOption>(player.listAdapter).map { it.selected })
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, ui.playerView.resizeMode)

        keys(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT)
        assertEquals("LEFT stops at the first menu", ControlTab.Subtitles, player.tabState.value)
        assertEquals(View.VISIBLE, ui.optionPanel.visibility)

        // BACK closes the list, a second BACK leaves the player
        keys(KEYCODE_BACK)
        assertEquals(null, player.tabState.value)
        assertEquals(View.GONE, ui.optionPanel.visibility)
        assertEquals(R.id.play_button, app.focused()!!.id)
        keys(KEYCODE_BACK)
        assertTrue(screen(CatchupPlayerFragment::class.java) == null && screen(TimeInfoFragment::class.java) != null)
        app.close()
    }

    @Test
    fun aCueIsDrawnOnceInThePlayerViewThatRisesWhileTheControlsShow() {
        val player = player()
        val ui = player.binding!!
        // the player hands its cues to the player view's subtitle view, as ExoPlayer's text output does
        ui.playerView.subtitleView!!.onCues(listOf(Cue.Builder().setText("Hello there").build()))
        app.idle(500)
        // The cue is drawn only by the player view's subtitle view, and the separate subtitle
        // container stays hidden and empty.
        assertEquals("no second copy", View.GONE, ui.subtitleContainer.visibility)
        assertEquals("", ui.subtitleText.text.toString())
        // While the controls show, the subtitle view is raised by 120 px. After 5 s the controls
        // hide and it returns to 0.
        assertEquals(-120f, ui.playerView.subtitleView!!.translationY)
        app.idle(5000)
        assertEquals(0f, ui.playerView.subtitleView!!.translationY)
        app.close()
    }

    @Test
    fun aPlaybackErrorIsShownAsAnAlertWhoseBackLeavesThePlayer() {
        val player = player()
        // Playing this URL directly is expected to end in the error alert.
        player.playerController!!.play("http://127.0.0.1:8089/timeshift/demo/demo/60/2000-01-01:00-00/101.ts")
        await("alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as Dialog
        assertEquals(app.current.getString(R.string.catchup_error_title), alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        // android.R.id.button2 is the dialog's negative button, and pressing it leaves the player
        // for time info.
        alert.findViewById<View>(android.R.id.button2).performClick()
        app.idle(200)
        assertTrue(screen(CatchupPlayerFragment::class.java) == null && screen(TimeInfoFragment::class.java) != null)
        app.close()
    }

    @Test
    fun progressLabelsShowThePositionAndTheDurationWhileADragKeepsTheThumb() {
        val player = player()
        val ui = player.binding!!
        // The session is stopped and the looper idled before the manual update, so the labels
        // checked below come from that update.
        player.playerController!!.session!!.stop()
        app.idle(200)
        // While dragging, the slider must keep its shown position even though a new position
        // arrives.
        ui.slider.dragging = true
        val shown = ui.slider.shownPosition
        // The update is run directly with raw durations of 5 s and 65 s, and the labels read as
        // mm:ss: 00:05 and 01:05.
        ProgressUpdateCoroutine(player, Durations.rawValue(5.seconds), Durations.rawValue(65.seconds), null).invokeSuspend(Unit)
        assertEquals("00:05", ui.positionText.text.toString())
        assertEquals("01:05", ui.durationText.text.toString())
        assertEquals(Durations.rawValue(65.seconds), ui.slider.duration)
        assertEquals(shown, ui.slider.shownPosition)
        app.close()
    }
}
