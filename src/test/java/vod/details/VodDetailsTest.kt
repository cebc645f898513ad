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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback.PlaybackState
import support.AppDriver
import viewnav.ViewNav

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class VodDetailsTest {
    @get:org.junit.Rule
    val tv = support.Tv()

    /** From the launcher: DOWN into Home's rows, the [keys], [before], then OK opens the card's details. */
    private fun start(vararg keys: Int, before: () -> Unit = {}): Pair<AppDriver, VodDetailsFragment> {
        val app = tv.start()
        app.waitFor({ false }, 1500)
        app.press(KeyEvent.KEYCODE_DPAD_DOWN)
        keys.forEach { app.press(it) }
        before()
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val details = (app.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VodDetailsFragment>().first()
        return app to details
    }

    private fun player(app: AppDriver) =
        (app.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VodPlayerFragment>().firstOrNull()

    @Test
    fun detailsRowsCoverAndPlay() {
        val (app, details) = start()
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
        app.idle(600)
        assertEquals("00:01", binding.durationText.text.toString())
        assertEquals("00:01", binding.positionText.text.toString())
        assertTrue(app.current.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
        // The option menus: RIGHT from the play button to Subtitles, OK opens its panel.
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        binding.subtitlesButton.requestFocus()
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(View.VISIBLE, binding.optionPanel.visibility)
        assertEquals("Subtitles", binding.optionLabel.text.toString())
        assertEquals(4, binding.subtitlesButton.strokeWidth)
        assertTrue(binding.optionPanelFocus.hasFocus())
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("Audio", binding.optionLabel.text.toString())
        assertEquals(1, player.rowsAdapter.size())
        app.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(3, player.itemsAdapter.size())
        app.close()
    }

    @Test
    fun episodesBySeasonAndPlayerEpisodeBlock() {
        // Home's rows hold films: the series is opened through the route a series card takes.
        val (app, _) = start()
        ViewNav.findNavigator(app.current.findViewById(android.R.id.content)).navigate(routes.ItemRoute(ic.ContentType.Series, 501), routes.RouteOptions.DEFAULT)
        app.idle(100)
        val details = (app.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VodDetailsFragment>().first()
        assertTrue(app.waitFor({ details.childFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull() is EpisodesFragment }, 10000))
        val episodes = details.childFragmentManager.fragments.first().childFragmentManager.fragments.first() as EpisodesFragment
        assertTrue(app.waitFor({ episodes.headersAdapter.size() > 1 && episodes.initialSelectionDone }, 10000))
        val seasons = (0 until episodes.headersAdapter.size()).map { episodes.headersAdapter.get(it) as listing.SectionHeader }
        assertEquals(0, seasons[0].range.first)
        assertEquals(seasons[0].range.last + 1, seasons[1].range.first)
        val grid = episodes.gridBinding!!
        grid.headersGrid.requestFocus()
        app.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(seasons[1], episodes.selectedHeader.value)
        assertEquals(seasons[1].range.first, grid.episodesGrid.selectedPosition)
        assertTrue(app.waitFor({ details.binding!!.coverOverlay.alpha == 1f && details.binding!!.coverShade.alpha == 0f }, 3000))
        grid.episodesGrid.requestFocus()
        app.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val binding = player(app)!!.binding!!
        assertEquals(View.VISIBLE, binding.episodeInfo.visibility)
        assertTrue(binding.titleText.text.toString().startsWith("Lighthouse Keepers · S2 E1"))
        app.close()
    }

    @Test
    fun loadErrorShownAsAlert() {
        val (app, _) = start { Sources.profiles.profiles.forEach { it.expirationDate = 1 } }
        assertTrue(app.waitFor({ org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }, 10000))
        app.close()
    }
}
