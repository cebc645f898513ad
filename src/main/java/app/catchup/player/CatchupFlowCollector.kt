/*
 * Turns each value the player publishes into one whole list of option items for the catch-up
 * player's menus, emitted downstream. Variants 0 and 1 expect a List<Track>, and the other variant
 * expects the current AspectRatio.
 */
package app.catchup.player

import com.google.android.exoplayer2.C
import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment
import fr.selleren.atv.scenes.catchup_player.PlayerOption
import kotlinx.coroutines.flow.FlowCollector
import player.AspectRatio
import player.Track

/**
 * Maps what the player publishes to the items of an option list and hands them on: variant 0 the
 * audio tracks, 1 the subtitle tracks (Off first), any other the aspect ratios.
 */
class CatchupFlowCollector(
    private val downstream: FlowCollector<List<PlayerOption>>,
    private val fragment: CatchupPlayerFragment,
    private val variant: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        downstream.emit(
            when (variant) {
                0 -> options(value as List<Track>, C.TRACK_TYPE_AUDIO)
                1 -> {
                    val subtitles = options(value as List<Track>, C.TRACK_TYPE_TEXT)
                    // Off is marked selected only when no subtitle track is selected. For example,
                    // tracks [en unselected, fr selected] give Off unselected, then en and fr.
                    listOf(PlayerOption(fragment.getString(R.string.subtitles_off), subtitles.none { it.selected }, null)) + subtitles
                }
                else -> AspectRatio.values().map { PlayerOption(fragment.getString(labelOf(it)), it == value, it) }
            }
        )
    }

    /**
     * The tracks keep the player's order and selected flags, and tracks of any other type are
     * dropped.
     */
    private fun options(tracks: List<Track>, type: Int) =
        tracks.filter { it.type == type }.map { PlayerOption(it.label, it.selected, it) }

    /**
     * This when has to cover every AspectRatio, so a new ratio will not compile until it gets a
     * label here.
     */
    private fun labelOf(ratio: AspectRatio) = when (ratio) {
        AspectRatio.Fit -> R.string.aspect_fit
        AspectRatio.Fill -> R.string.aspect_fill
        AspectRatio.Zoom -> R.string.aspect_zoom
    }
}
