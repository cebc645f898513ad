/*
 * Robolectric UI tests that drive the TV app with D-pad keys, started from its launcher with the
 * demo account through the Tv rule. They check the VOD details rows, the player and its option
 * menus, the series seasons and episodes, and the load-error alert. Each test moves focus with
 * AppDriver.press and polls conditions with waitFor under a time limit. It reads fragments from
 * the current activity's fragment manager and closes the app at the end. The qualifiers fix a
 * 960x540 landscape mdpi screen on which these key paths run.
 */
package vod.details

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.media.CatalogEntry
import app.media.CatalogQuery
import app.media.Sources
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback.PlaybackState
import support.AppDriver

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class VodDetailsTest {
    /**
     * Through the Tv rule, each app a test starts is closed after the test and the splash's server
     * list is cleared.
     */
    @get:org.junit.Rule
    val tv = support.Tv()

    /** From the launcher: DOWN into Home's rows, the [keys], [before], then OK opens the card's details. */
    private fun start(vararg keys: Int, before: () -> Unit = {}): Pair<AppDriver, VodDetailsFragment> {
        val app = tv.start()
        // The condition is never true, so this waits the full 1500 ms and lets the app run before
        // the first key is pressed.
        app.waitFor({ false }, 1500)
        app.press(KeyEvent.KEYCODE_DPAD_DOWN)
        keys.forEach { app.press(it) }
        before()
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // first() throws if OK opened no details fragment, so the test fails here.
        val details = (app.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VodDetailsFragment>().first()
        return app to details
    }

    /**
     * Gives null when no player fragment is attached; the final BACK check relies on this.
     */
    private fun player(app: AppDriver) =
        (app.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VodPlayerFragment>().firstOrNull()

    @Test
    fun detailsRowsCoverAndPlay() {
        val (app, details) = start()
        // The details show exactly two rows, a header and a footer, and the test also waits for
        // the cover image to load.
        assertTrue(app.waitFor({ details.itemsAdapter.size() == 2 && details.binding!!.coverImage.drawable != null }, 10000))
        val header = details.itemsAdapter.get(0) as DetailsHeader
        assertEquals("Harbour Seals", header.name)
        assertTrue(details.itemsAdapter.get(1) is DetailsFooter)
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = player(app)
        assertNotNull(player)
        val binding = player!!.binding!!
        assertTrue(app.waitFor({ player.controller?.state?.status?.value == PlaybackState.Playing }, 10000))
        assertEquals(header.name, binding.titleText.text.toString())
        assertEquals(View.GONE, binding.episodeInfo.visibility)
        assertTrue(app.current.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertTrue(app.waitFor({ player.controller?.state?.status?.value == PlaybackState.Ended }, 10000))
        // The idle gives the UI time to update after Ended; at the end, position and duration read
        // the same "00:01".
        app.idle(600)
        assertEquals("00:01", binding.durationText.text.toString())
        assertEquals("00:01", binding.positionText.text.toString())
        assertTrue(app.current.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
        // The option menus: RIGHT from Play to the slider, DOWN to Subtitles, OK opens its panel.
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_DOWN)
        // RIGHT from Play goes to the slider, and DOWN from there lands on the Subtitles button.
        assertSame(binding.subtitlesButton, app.focused())
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(View.VISIBLE, binding.optionPanel.visibility)
        assertEquals("Subtitles", binding.optionLabel.text.toString())
        // The button whose panel is open shows a stroke width of 4.
        assertEquals(4, binding.subtitlesButton.strokeWidth)
        assertTrue(binding.optionPanelFocus.hasFocus())
        app.press(KeyEvent.KEYCODE_DPAD_LEFT)
        // The menus do not wrap: LEFT on Subtitles keeps it, and RIGHT from Audio twice stops at
        // Aspect ratio.
        assertEquals("LEFT on the first menu keeps it", "Subtitles", binding.optionLabel.text.toString())
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("Audio", binding.optionLabel.text.toString())
        assertEquals(1, player.rowsAdapter.size())
        // OK on the audio track plays it
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val selector = player.controller!!.player.trackSelector as com.google.android.exoplayer2.trackselection.DefaultTrackSelector
        val audio = (0 until selector.currentMappedTrackInfo!!.rendererCount).first { selector.currentMappedTrackInfo!!.getRendererType(it) == com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO }
        assertTrue(selector.parameters.hasSelectionOverride(audio, selector.currentMappedTrackInfo!!.getTrackGroups(audio)))
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("RIGHT on the last menu keeps it", "Aspect ratio", binding.optionLabel.text.toString())
        assertEquals(3, player.itemsAdapter.size())
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_CENTER)
        // DOWN then OK in the Aspect ratio panel picks the item that sets the player view to
        // RESIZE_MODE_FILL.
        assertEquals(com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL, binding.playerView.resizeMode)
        // the open panel stands above the control row; BACK closes it, a second BACK leaves the player
        val panel = IntArray(2).also { binding.optionPanel.getLocationOnScreen(it) }
        val row = IntArray(2).also { binding.controls.getLocationOnScreen(it) }
        // The panel's bottom edge (top y plus height) must not pass the control row's top y; the
        // message shows both numbers if it does.
        assertTrue("${panel[1]} + ${binding.optionPanel.height} > ${row[1]}", panel[1] + binding.optionPanel.height <= row[1])
        app.press(KeyEvent.KEYCODE_BACK)
        // The first BACK clears the selected menu, hides the panel and returns focus to Play; the
        // second BACK removes the player fragment.
        assertEquals(null, player.viewModel.selectedMenu.value)
        assertEquals(View.GONE, binding.optionPanel.visibility)
        assertSame(binding.playButton, app.focused())
        app.press(KeyEvent.KEYCODE_BACK)
        assertEquals(null, player(app))
        app.close()
    }

    /** The item of the focused row of [grid], or null when the focus is elsewhere. */
    private fun focusedIn(app: AppDriver, grid: androidx.recyclerview.widget.RecyclerView): Any? =
        app.focused()?.takeIf { it.parent === grid }?.let { (grid.getChildViewHolder(it) as androidx.leanback.widget.ItemBridgeAdapter.ViewHolder).item }

    /**
     * From the launcher, two RIGHTs reach VOD; DOWN then LEFT reaches a button whose title text
     * must load before OK. The browse screen must then show "Drama" with named regular cards.
     */
    @Test
    fun seriesEpisodesReachedWithKeysAndPlayedWithTheirBlock() {
        // VOD, its categories dialog switched to Series, the first series' details
        val app = tv.start().press(KeyEvent.KEYCODE_DPAD_RIGHT).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(app.waitFor({ support.Tv.browse(app).binding!!.grid.childCount > 0 }, 10000))
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(app.waitFor({ (app.focused() as? android.view.ViewGroup)?.let { fr.selleren.atv.databinding.ElevatedButtonBinding.bind(it).title.text.isNotEmpty() } == true }, 5000))
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(app.waitFor({ support.Tv.browse(app).binding?.title?.text.toString() == "Drama" && support.Tv.browse(app).binding!!.grid.let { it.childCount > 0 && it.getChildAt(0) is com.google.android.material.card.MaterialCardView && fr.selleren.atv.databinding.RegularVodCardBinding.bind(it.getChildAt(0)).name.text.isNotEmpty() } }, 10000))
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_CENTER)
        val details = (app.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VodDetailsFragment>().first()
        // The episodes fragment sits two child-fragment levels below the details. The lambda looks
        // it up again on each call because it may not exist yet.
        val episodes = { details.childFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull() as? EpisodesFragment }
        // Waits for at least two season headers and for the initial selection to finish.
        assertTrue(app.waitFor({ episodes()?.let { it.headersAdapter.size() > 1 && it.initialSelectionDone } == true }, 10000))
        val list = episodes()!!
        val seasons = (0 until list.headersAdapter.size()).map { list.headersAdapter.get(it) as listing.SectionHeader }
        // Season ranges index the episodes grid contiguously: the first starts at 0, and the
        // second starts right after the first one's last index.
        assertEquals(0, seasons[0].range.first)
        assertEquals(seasons[0].range.last + 1, seasons[1].range.first)
        val grid = list.gridBinding!!

        // Play, the last details row, then the seasons; moving along them moves the episodes
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_DOWN)
        // Two DOWNs from Play land on the first season header.
        assertEquals(seasons[0], focusedIn(app, grid.headersGrid))
        app.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(seasons[1], list.selectedHeader.value)
        // Moving down to season 2 selects it and moves the episodes grid to that season's first
        // position.
        assertEquals(seasons[1].range.first, grid.episodesGrid.selectedPosition)
        // While focus is on the seasons, the cover overlay is fully opaque and the shade is fully
        // transparent.
        assertTrue(app.waitFor({ details.binding!!.coverOverlay.alpha == 1f && details.binding!!.coverShade.alpha == 0f }, 3000))
        app.press(KeyEvent.KEYCODE_DPAD_UP).press(KeyEvent.KEYCODE_DPAD_UP)
        // Two UPs leave the seasons and focus the details footer row.
        assertTrue("back on the details rows", focusedIn(app, details.childFragmentManager.fragments.filterIsInstance<DetailsPage>().first().hostBinding!!.grid) is DetailsFooter)

        // down again to the second season, RIGHT to its first episode, OK plays it
        app.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        // RIGHT from the second season's header focuses that season's first episode, which is
        // checked as season 2, number 1.
        val episode = focusedIn(app, grid.episodesGrid) as model.Episode
        assertEquals(2, episode.season)
        assertEquals(1L, episode.number)
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val binding = player(app)!!.binding!!
        assertEquals(View.VISIBLE, binding.episodeInfo.visibility)
        // The player's episode line joins the season, episode number and entry title, and the
        // title starts with the show name and "S2 E1".
        assertEquals("Season 2 · Episode 1 · ${episode.entry.title}", binding.episodeInfo.text.toString())
        assertTrue(binding.titleText.text.toString().startsWith("Lighthouse Keepers · S2 E1"))
        app.close()
    }

    @Test
    fun loadErrorShownAsAlert() {
        // Before OK, every profile's expirationDate is set to 1, and the test expects the details
        // load then to end in a showing dialog.
        val (app, _) = start { Sources.profiles.profiles.forEach { it.expirationDate = 1 } }
        assertTrue(app.waitFor({ org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }, 10000))
        app.close()
    }
}
