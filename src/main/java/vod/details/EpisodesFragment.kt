/*
 * Shows a series' seasons and episodes in two leanback grids fed by its two adapters. It reaches
 * VodDetailsFragment as its grandparent, since it sits inside DetailsPage. The series details pass
 * through IndexedFlowMapper, and SectionGroupingJob fills the adapters with the result on the main
 * thread. A season chosen in the headers grid goes to RowSelectionJob, and each value of
 * selectedHeader leads, through a second mapper, to a position that SelectPositionJob selects.
 * Focus within the episodes panel is written to the view model's episodesFocused, which
 * VodDetailsFragment uses to fade its screen.
 */
package vod.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import app.media.SeriesInfo
import app.ui.dialog2.asFlow
import app.ui.dialog2.focusWithin
import app.ui.dialog2.runOnMain
import fr.selleren.atv.databinding.EpisodesBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import listing.SectionHeader
import model.Episode
import streams.ValueStream

/** A series' episodes: its seasons on the left, the episodes of all seasons on the right. */
class EpisodesFragment : Fragment() {
    @JvmField
    var gridBinding: EpisodesBinding? = null

    @JvmField
    val headersAdapter = ArrayObjectAdapter(TextRowPresenter({ "Season ${(it as SectionHeader).season}" }))

    /**
     * An episode reads like "E3  Pilot", with two spaces; OK on it plays it through
     * VodDetailsFragment.play.
     */
    @JvmField
    val episodesAdapter = ArrayObjectAdapter(TextRowPresenter({ (it as Episode).let { e -> "E${e.number}  ${e.entry.title}" } }) { play(it as Episode) })

    /** Whether the first episode selection has been made (it is made once). */
    @JvmField
    var initialSelectionDone = false

    /** The season header selected in the season list. */
    @JvmField
    val selectedHeader = MutableStateFlow<SectionHeader?>(null)

    private val owner get() = requireParentFragment().requireParentFragment() as VodDetailsFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EpisodesBinding.inflate(inflater, container, false).also { gridBinding = it }.root

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = gridBinding!!
        val owner = owner
        binding.headersGrid.adapter = ItemBridgeAdapter(headersAdapter)
        binding.episodesGrid.adapter = ItemBridgeAdapter(episodesAdapter)
        owner.collect(binding.episodesPanel.focusWithin()) { owner.viewModel.episodesFocused.value = it }
        val details = owner.viewModel.loader!!.details.filterIsInstance<SeriesInfo>()
        owner.collect(IndexedFlowMapper(ValueStream.of(details), this, 0)) { runOnMain(SectionGroupingJob(it as List<*>, this@EpisodesFragment, null)) }
        // The cast lets RowSelectionJob be called as a suspending function on each value the
        // headers grid emits.
        owner.collect(binding.headersGrid.asFlow()) { (RowSelectionJob(this@EpisodesFragment, null) as suspend (Any) -> Any?)(it) }
        // The mapped value is cast to Int, so the variant 1 mapping has to yield a position in the
        // episodes grid.
        owner.collect(IndexedFlowMapper(ValueStream.of(selectedHeader), this, 1)) { runOnMain(SelectPositionJob(this@EpisodesFragment, it as Int, null)) }
    }

    private fun play(episode: Episode) = owner.play(episode)

    override fun onDestroyView() {
        super.onDestroyView()
        gridBinding = null
    }
}
