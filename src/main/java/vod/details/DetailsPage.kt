/*
 * Hosts the details rows of the parent VodDetailsFragment in a leanback grid and, once the loaded
 * details turn out to be a series, an EpisodesFragment below them. Each selected grid position is
 * written to the view model's selectedRow. Each value of selectedRow is then scrolled to on the
 * main thread, so a rebuilt view returns to the stored row.
 */
package vod.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import app.media.SeriesInfo
import app.ui.dialog2.runOnMain
import fr.selleren.atv.databinding.DetailsBinding
import kotlinx.coroutines.flow.filterNotNull

/** The rows of the details screen in a grid (and a series' episodes below); the grid returns to the stored row. */
class DetailsPage : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null while no view exists.
     */
    @JvmField
    var hostBinding: DetailsBinding? = null

    private val owner get() = requireParentFragment() as VodDetailsFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DetailsBinding.inflate(inflater, container, false).also { hostBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = hostBinding!!
        val owner = owner
        binding.grid.adapter = ItemBridgeAdapter(owner.itemsAdapter)
        binding.grid.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                // A negative position means no row is selected and is not stored, so the last real
                // row is kept.
                if (position >= 0) owner.viewModel.selectedRow.value = position
            }
        })
        owner.collect(owner.viewModel.selectedRow) { runOnMain(ScrollToSelectedAction(this@DetailsPage, it, null)) }
        owner.collect(owner.viewModel.loader!!.details.filterNotNull()) {
            // Collection restarts on every return to STARTED and replays the current details, so
            // this check keeps a second EpisodesFragment from being added.
            if (it is SeriesInfo && childFragmentManager.findFragmentById(binding.episodesContainer.id) == null) {
                childFragmentManager.beginTransaction().replace(binding.episodesContainer.id, EpisodesFragment()).commitNow()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hostBinding = null
    }
}
