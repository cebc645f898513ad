/*
 * Shows the live channels as a four-column card grid, filtered to catch-up channels while
 * catchupOnly is true. load fetches the channels and categories once into rows. A combine pipeline
 * applies the filter and flattens each row's item flow into a single list for the grid. Other
 * coroutines mirror the filter into the button text, pass grid selections to a column-index
 * handler, and hide the header once pastFirstRow is true. A card click opens the channel's
 * catch-up schedule.
 */
package fr.selleren.atv.scenes.root.replay

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import app.media.CatalogQuery
import app.media.Channel
import app.media.Sources
import app.model.ContentRow
import app.replay.BindReplayRowsLambda
import app.replay.ColumnIndexLambda
import app.replay.ReplayScheduleFragment
import app.replay.TextItemPresenter
import app.replay.ToggleFilterLambda
import app.replay.asSuspend
import app.ui.dialog2.asFlow
import app.ui.dialog2.runOnMain
import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.databinding.FragmentReplayBinding
import ic.ContentType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import ui.BaseCatchupFragment
import viewnav.ViewNav

/**
 * The Replay section: the live channels as a grid of cards, only those with catch-up while the
 * header's filter is on. CENTER on a card opens the channel's catch-up days and programmes.
 */
class ReplayFragment : BaseCatchupFragment<FragmentReplayBinding>(FragmentReplayBinding::inflate) {
    /** The channel cards of the grid. */
    @JvmField
    val rowsAdapter = ArrayObjectAdapter(TextItemPresenter(::cardText, onClick = { open(it as Channel) }))

    /** The grid position selected. */
    @JvmField
    val selectedPosition = MutableStateFlow(0)

    /** Whether the selection is past the grid's first row (the header hides then). */
    @JvmField
    val pastFirstRow = MutableStateFlow(false)

    /** Whether only the channels with catch-up are shown (the header's filter). */
    @JvmField
    val catchupOnly = MutableStateFlow(true)

    /** The live channels, one row per category. */
    private val rows = MutableStateFlow<List<ContentRow>?>(null)

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.grid.setNumColumns(COLUMNS)
        binding.grid.adapter = ItemBridgeAdapter(rowsAdapter)
        // Flipping the flag re-runs the filter pipeline and updates the button text through the
        // collectors below.
        binding.filterButton.setOnClickListener { catchupOnly.value = !catchupOnly.value }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { load() }
        scope.launch {
            // The wrapper becomes the transform of the combine below, called with the filter flag
            // and the loaded rows.
            val filter = ToggleFilterLambda(1, null).asSuspend<Boolean, List<ContentRow>, List<ContentRow>>()
            // rows is null until load succeeds, so nothing is shown before then. combine over no
            // flows emits nothing, which is why an empty result is replaced by
            // flowOf(emptyList()): without it the no-channels message would never appear.
            combine(catchupOnly, rows.filterNotNull(), filter)
                .flatMapLatest { filtered ->
                    if (filtered.isEmpty()) flowOf(emptyList())
                    else combine(filtered.map { it.items }) { lists -> lists.flatMap { it.orEmpty() } }
                }
                .collect { channels ->
                    runOnMain(BindReplayRowsLambda(this@ReplayFragment, channels, null))
                    // The grid is rebound before the message is set; a non-empty list clears the
                    // message.
                    showMessage(if (channels.isEmpty()) getString(R.string.replay_no_channels) else null)
                }
        }
        scope.launch {
            catchupOnly.collect { on -> binding.filterButton.setText(if (on) R.string.replay_filter_on else R.string.replay_filter_off) }
        }
        scope.launch {
            // Each selection event from the grid goes to the column-index handler.
            val publish = ColumnIndexLambda(binding.grid, this@ReplayFragment, null).asSuspend<ItemBridgeAdapter.ViewHolder, Unit>()
            binding.grid.asFlow().collect { publish(it) }
        }
        scope.launch {
            // The header is gone while the selection is below the first row and comes back on it.
            pastFirstRow.collect { past -> binding.header.visibility = if (past) View.GONE else View.VISIBLE }
        }
    }

    /** Loads the live categories and channels of the profile in use into [rows]. */
    private suspend fun load() {
        // The channels are fetched once and split per category by id. A category with no channels
        // gets an empty row, and a channel whose category id matches no category is in no row.
        val catalog = Sources.catalog
        val loaded = runCatching {
            val channels = catalog.fetch(CatalogQuery.live()).getOrThrow()
            catalog.categories(ContentType.Live).getOrThrow().map { category ->
                ContentRow(flowOf(channels.filter { it.categoryId == category.id }), category.name.orEmpty(), category)
            }
        }
        // If either fetch fails, its message is shown and rows stays null, so the grid stays
        // empty.
        loaded.onSuccess { rows.value = it }.onFailure { showMessage(it.message ?: it.toString()) }
    }

    private fun showMessage(text: String?) {
        // After the view is destroyed the binding is null, so the message is dropped.
        val message = binding?.message ?: return
        message.text = text
        message.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    private fun cardText(item: Any): CharSequence {
        val channel = item as Channel
        // The card has two lines: the name, then either the archive days or the no-catch-up text.
        val archive = if (channel.hasArchive) getString(R.string.replay_days, channel.archiveDays) else getString(R.string.replay_no_catchup)
        return "${channel.name}\n$archive"
    }

    private fun open(channel: Channel) {
        // The channel is set on the schedule fragment before it is handed to the navigator.
        ViewNav.findNavigator(requireView()).open(ReplayScheduleFragment().also { it.channel = channel })
    }

    private companion object {
        /**
         * Number of grid columns set in onViewCreated.
         */
        const val COLUMNS = 4
    }
}
