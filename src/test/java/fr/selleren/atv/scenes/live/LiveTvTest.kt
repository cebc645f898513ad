package fr.selleren.atv.scenes.live

import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.media.Channel
import app.media.Sources
import common.EpgSourceConfig
import fb.LoadResult
import fb.Pane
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
import playback.PlaybackState
import support.Tv
import support.AppDriver
import ui.livetv.BottomPaneFragment
import units.Durations

/** The Live TV section from the app's start, on the stub portal's channels and guide (demo account). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class LiveTvTest {
    @get:Rule
    val tv = Tv()

    private lateinit var app: AppDriver

    private val activity get() = app.current as FragmentActivity
    private val screen get() = activity.supportFragmentManager.fragments.filterIsInstance<LiveTvFragment>().single()
    private val pane get() = screen.childFragmentManager.fragments.filterIsInstance<BottomPaneFragment>().single().binding!!
    private val viewModel get() = ViewModelProvider(activity)[LiveTvViewModel::class.java]
    private val player get() = screen.player!!
    private val channels get() = viewModel.channels.value!!.getOrThrow()

    /** Launches the app, logs in, goes to the Live TV tab and DOWN into the channel list. */
    private fun toChannelList() {
        app = tv.start()
        app.press(KEYCODE_DPAD_RIGHT)
        assertTrue("${viewModel.channels.value}", app.waitFor({ screen.binding!!.channels.childCount == 5 }, 10_000))
        app.press(KEYCODE_DPAD_DOWN)
    }

    /** CENTER on the focused channel, then waits for its load result. */
    private fun choose(): LoadResult {
        app.press(KEYCODE_DPAD_CENTER)
        assertTrue(app.waitFor({ viewModel.streams.a.value.let { it != null && it !is LoadResult.Loading } }, 10_000))
        app.idle(200)
        return viewModel.streams.a.value!!
    }

    private fun onAir(channel: Channel) = runBlocking { Sources.catalog.guide(channel, EpgSourceConfig()).getOrThrow().first { it.isOnAir() } }

    @Test
    fun choosingAChannelPlaysItsLiveStreamWithItsProgrammeOnAir() {
        toChannelList()
        val wire = channels[0]
        choose()
        assertEquals(runBlocking { Sources.catalog.streamUrl(wire).getOrThrow() }, player.session!!.url)
        assertTrue(app.waitFor({ player.state.status.value != PlaybackState.Idle }, 10_000))
        assertSame(pane.info, app.focused())
        assertEquals("1 Morning Wire", pane.channelText.text.toString())
        val programme = onAir(wire)
        assertEquals(programme.title, pane.programmeText.text.toString())
        assertTrue(pane.timesText.text.matches(Regex("\\d\\d:\\d\\d – \\d\\d:\\d\\d")))
    }

    @Test
    fun paneShowsTheLoadResultAndItsTwoFlags() {
        toChannelList()
        choose()
        assertTrue(pane.liveBadge.isShown && pane.catchupBadge.isShown)
        app.press(KEYCODE_BACK).press(KEYCODE_DPAD_DOWN)
        val city = choose() as LoadResult.Loaded
        assertEquals("City Report", city.channel.name)
        assertEquals(city.program!!.title, pane.programmeText.text.toString())
        assertTrue(pane.liveBadge.isShown)
        assertFalse("no catch-up on City Report", pane.catchupBadge.isShown)

        // the subscription runs out: the channel is refused and nothing plays
        runBlocking { Sources.profiles.current().getOrThrow() }.expirationDate = System.currentTimeMillis() - 1000
        app.press(KEYCODE_BACK)
        assertTrue(choose() is LoadResult.Failed)
        assertEquals("The account demo has expired", pane.programmeText.text.toString())
        assertEquals("", pane.timesText.text.toString())
        assertNull(player.session)
    }

    @Test
    fun bottomPaneKeys() {
        toChannelList()
        choose()
        assertTrue(app.waitFor({ pane.playPauseButton.isEnabled }, 10_000))
        app.press(KEYCODE_DPAD_LEFT)
        assertSame("other keys are taken", pane.info, app.focused())
        assertFalse(pane.actions.isShown || pane.sliderWrapper.isShown)
        app.press(KEYCODE_DPAD_DOWN)
        assertTrue(pane.actions.isShown && pane.sliderWrapper.isShown)
        assertSame(pane.playPauseButton, app.focused())
        app.press(KEYCODE_DPAD_UP).press(KEYCODE_DPAD_UP)
        assertEquals(Pane.None, viewModel.selectedPane.value)
        assertFalse(pane.root.isShown)
        assertSame(screen.binding!!.focusTarget, app.focused())
        app.press(KEYCODE_DPAD_CENTER)
        assertSame(pane.info, app.focused())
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
        assertTrue(app.waitFor({ pane.slider.duration != Durations.rawValue(kotlin.time.Duration.ZERO) }, 10_000))
        assertEquals((programme.end - programme.start).milliseconds, Durations.fromRaw(pane.slider.duration))
        val elapsed = System.currentTimeMillis() - programme.start
        assertTrue(abs(pane.slider.shownPosition.inWholeMilliseconds - elapsed) < 3000)
    }

    @Test
    fun movingTheSliderSeeksThePlayerAndProgressFollowsIt() {
        toChannelList()
        choose()
        assertTrue(app.waitFor({ player.state.status.value == PlaybackState.Ended }, 10_000))
        app.press(KEYCODE_DPAD_DOWN).press(KEYCODE_DPAD_DOWN)
        assertSame(pane.slider, app.focused())
        app.press(KEYCODE_DPAD_LEFT)
        assertFalse("a seek leaves live", pane.liveBadge.isShown)
        // the programme is far past the 0.8 s placeholder stream: the seek lands at its end
        val end = player.state.position.value.inWholeMilliseconds
        assertTrue(app.waitFor({ pane.slider.shownPosition.inWholeMilliseconds == end }, 10_000))
        app.press(KEYCODE_DPAD_LEFT)
        assertTrue(player.player.currentPosition < end)
        assertNotEquals(PlaybackState.Ended, player.state.status.value)
    }

    @Test
    fun controlsAreEnabledWhileThePlayerHasAStream() {
        toChannelList()
        assertFalse(pane.playPauseButton.isEnabled || pane.slider.isEnabled)
        choose()
        assertTrue(app.waitFor({ pane.playPauseButton.isEnabled && pane.slider.isEnabled }, 10_000))
        app.press(KEYCODE_DPAD_DOWN)
        player.session!!.stop()
        app.idle(200)
        assertFalse(pane.playPauseButton.isEnabled || pane.slider.isEnabled)
        assertSame(pane.info, app.focused())
        assertEquals(View.VISIBLE, pane.root.visibility)
    }
}
