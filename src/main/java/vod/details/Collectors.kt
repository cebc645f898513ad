package vod.details

import android.view.View
import androidx.leanback.widget.VerticalGridView
import app.media.SeriesInfo
import controls.ControlTab
import com.google.android.exoplayer2.C
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment
import kotlinx.coroutines.flow.FlowCollector
import listing.SectionHeader
import model.Episode
import player.AspectRatio
import player.Track
import streams.ValueCollector

/** A choice of the player's option panel; [choose] applies it. */
data class OptionRow(val label: String, val selected: Boolean, val menu: ControlTab) {
    /**
     * Declared in the body, choose is left out of the data class's equals, hashCode, toString and
     * copy; a copy gets the no-op default.
     */
    @Transient
    var choose: () -> Unit = {}
}

/**
 * Maps the player's state to option rows, by [variant]: 0 the subtitle tracks (with Off), 1 the
 * audio tracks, 2 the aspect ratios.
 */
class PlayerValueCollector(
    private val downstream: FlowCollector<Any?>,
    private val fragment: VodPlayerFragment,
    private val variant: Int,
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        // Without a controller nothing is emitted, so the panel keeps its previous rows.
        val controller = fragment.controller ?: return
        val rows = when (variant) {
            0 -> {
                // For variants 0 and 1 the value must be a list, or the cast throws. Elements that
                // are not tracks of the wanted type are dropped.
                val tracks = (value as List<*>).filterIsInstance<Track>().filter { it.type == C.TRACK_TYPE_TEXT }
                // Off always comes first and is selected only when no text track is; choosing it
                // selects no track.
                listOf(OptionRow(fragment.getString(com.olympusoft.iptvFLUTV.R.string.subtitles_off), tracks.none { it.selected }, ControlTab.Subtitles)
                    .also { it.choose = { controller.selectTrack(null) } }) +
                    tracks.map { t -> OptionRow(t.label, t.selected, ControlTab.Subtitles).also { it.choose = { controller.selectTrack(t) } } }
            }
            1 -> (value as List<*>).filterIsInstance<Track>().filter { it.type == C.TRACK_TYPE_AUDIO }
                .map { t -> OptionRow(t.label, t.selected, ControlTab.Audio).also { it.choose = { controller.selectTrack(t) } } }
            else -> AspectRatio.values().map { a ->
                OptionRow(a.name, a == value, ControlTab.AspectRatio).also { it.choose = { controller.setAspectRatio(a) } }
            }
        }
        downstream.emit(rows)
    }
}

/**
 * Maps the episodes screen's values, by [variant]: 0 a series' details to its episodes in season
 * order, 1 a selected season header to the index of its first episode.
 */
class EpisodesValueCollector(
    private val downstream: FlowCollector<Any?>,
    private val fragment: EpisodesFragment,
    private val variant: Int,
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        when (variant) {
            // Episodes keep the map's season order and each list's own order; a season key that is
            // not a number makes toInt throw.
            0 -> downstream.emit((value as SeriesInfo).seasons.flatMap { (season, episodes) -> episodes.map { Episode(season.toInt(), it) } })
            else -> if (value is SectionHeader && fragment.view != null) downstream.emit(value.range.first)
        }
    }
}

/** Selects the episode at [index] once the episode grid is laid out; the first selection is then done. */
class SelectIndexTask(private val index: Int, private val fragment: EpisodesFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        (view as VerticalGridView).selectedPosition = index
        // The flag is set after the selection is made.
        fragment.initialSelectionDone = true
    }
}

/** How the player's subtitles are drawn: their text size as a share of the subtitle view's height. */
class SubtitlesListAdapter(val textScale: Float)
