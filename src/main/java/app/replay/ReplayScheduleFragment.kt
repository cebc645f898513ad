package app.replay

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import app.media.Channel
import app.media.Programme
import app.media.Sources
import app.ui.dialog2.UiUtils
import app.ui.dialog2.asFlow
import app.ui.dialog2.focusWithin
import app.ui.dialog2.selectedHolders
import app.ui.dialog2.runOnMain
import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.databinding.FragmentReplayScheduleBinding
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import store.AppPreferencesStore
import ui.BaseCatchupFragment
import viewnav.ViewNav

/**
 * A channel's catch-up: the days that have programmes to watch again (the most recent first, under
 * the channel's name) and the programmes of the day chosen. CENTER on a programme opens its time info.
 */
class ReplayScheduleFragment : BaseCatchupFragment<FragmentReplayScheduleBinding>(FragmentReplayScheduleBinding::inflate) {
    /** The channel shown; set before the screen opens. */
    var channel: Channel? = null

    /** The day whose programmes are shown. */
    @JvmField
    val selectedDate = MutableStateFlow<LocalDate?>(null)

    /** The days list: LocalDate.MIN (shown as the channel's name) then the days. */
    @JvmField
    val dates = ArrayObjectAdapter(TextItemPresenter(::dateText, active = { it == selectedDate.value }))

    /** The programmes of the day chosen. */
    @JvmField
    val programmes = ArrayObjectAdapter(TextItemPresenter(::programmeText, onClick = { openSelected() }))

    /** The position of the programme selected. */
    @JvmField
    val selectedPosition = MutableStateFlow(0)

    /** The holder of the programme selected. */
    @JvmField
    val selectedHolder = MutableStateFlow<ItemBridgeAdapter.ViewHolder?>(null)

    /** The programmes that can be watched again, by day. */
    private val byDay = MutableStateFlow<Map<LocalDate, List<Programme>>?>(null)
    /**
     * The zone is read once, so days and times follow the zone in force when the fragment was
     * created.
     */
    private val zone = ZoneId.systemDefault()
    /**
     * Day and month names come from the default locale.
     */
    private val dayFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM")
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if called without a view; the binding exists only between view creation and
        // destruction.
        val binding = binding!!
        // Without a channel nothing is wired: the grids stay without adapters and nothing loads.
        val channel = channel ?: return
        binding.datesGrid.adapter = ItemBridgeAdapter(dates)
        binding.programmesGrid.adapter = ItemBridgeAdapter(programmes)
        // Posted so the focus request runs once the view is attached; the binding is read again
        // because the view may be gone by then.
        view.post { this.binding?.datesGrid?.requestFocus() }
        val scope = viewLifecycleOwner.lifecycleScope
        // Runs in the view's lifecycle scope, so leaving the screen cancels the load.
        scope.launch { load(channel) }
        scope.launch {
            // Each new guide is reduced to its set of days, which DateSelectionLambda takes on the
            // main thread.
            byDay.filterNotNull().map(KeySetLambda(null).asSuspend<Map<LocalDate, List<Programme>>, Set<LocalDate>>()).collect { days ->
                runOnMain(DateSelectionLambda(this@ReplayScheduleFragment, days, null))
                // indexOf gives -1 when the selected day is not in the list; coerceAtLeast(0) then
                // selects the first entry instead.
                binding.datesGrid.selectedPosition = dates.indexOf(selectedDate.value).coerceAtLeast(0)
                // No days shows the no-programmes message; a non-empty guide passes null, which
                // hides it.
                showMessage(if (days.isEmpty()) getString(R.string.replay_no_programmes) else null)
            }
        }
        scope.launch {
            binding.datesGrid.selectedHolders().collect { holder ->
                val day = holder?.item as? LocalDate
                // Focusing the heading (LocalDate.MIN) leaves selectedDate unchanged, so the last
                // day's programmes stay in the list.
                if (day != null && day != LocalDate.MIN) selectedDate.value = day
            }
        }
        scope.launch {
            // combine waits until both a guide and a day exist; a day with no entry gives an empty
            // list.
            combine(byDay.filterNotNull(), selectedDate.filterNotNull()) { days, day -> days[day].orEmpty() }.collect { list ->
                programmes.setItems(list, UiUtils.ITEM_DIFF)
                // Every date is rebound so the `active` mark moves from the old day to the new
                // one.
                dates.notifyArrayItemRangeChanged(0, dates.size())
            }
        }
        scope.launch {
            // Each holder selected in the programme grid is recorded; openSelected later reads it
            // from selectedHolder.
            val record = FocusedPositionLambda(this@ReplayScheduleFragment, null).asSuspend<ItemBridgeAdapter.ViewHolder, Unit>()
            binding.programmesGrid.asFlow().collect { record(it) }
        }
        scope.launch {
            // The programmes hide while the days list has the focus on its heading (LocalDate.MIN).
            val shown = ToggleFilterLambda(0, null).asSuspend<Boolean, ItemBridgeAdapter.ViewHolder?, Boolean>()
            // The three flows are combined, so visibility changes whenever focus or the selected
            // date holder changes.
            combine(binding.datesGrid.focusWithin(), binding.datesGrid.selectedHolders(), shown).collect { visible ->
                binding.programmesGrid.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /** Loads the channel's guide and keeps the programmes that can be watched again, by day. */
    private suspend fun load(channel: Channel) {
        // On failure byDay stays null, so the days and programmes collectors never emit and only
        // the error text shows.
        Sources.catalog.archive(channel, AppPreferencesStore.of(requireContext()).epgSource).onSuccess { guide ->
            byDay.value = guide.filter { it.hasArchive }
                .sortedBy { it.start }
                .groupBy { day(it) }
                .toSortedMap(compareByDescending { it })
        }.onFailure { showMessage(it.message ?: it.toString()) }
    }

    /** The programme selected (recorded in [selectedHolder]) opens its time info. */
    private fun openSelected() {
        // With no holder recorded, or an item that is not a Programme, CENTER does nothing.
        val programme = selectedHolder.value?.item as? Programme ?: return
        ViewNav.findNavigator(requireView()).open(TimeInfoFragment().also { it.programme = programme })
    }

    private fun showMessage(text: String?) {
        // A no-op once the view is gone, for example when the load fails after the screen has
        // closed.
        val message = binding?.message ?: return
        message.text = text
        message.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    /**
     * A programme is filed under its start's local day: one starting at 23:30 and ending at 01:00
     * belongs to the earlier day.
     */
    private fun day(programme: Programme): LocalDate = Instant.ofEpochMilli(programme.start).atZone(zone).toLocalDate()

    /**
     * The heading shows the channel's name, or an empty text when no channel is set.
     */
    private fun dateText(item: Any): CharSequence =
        if (item == LocalDate.MIN) channel?.name.orEmpty() else dayFormatter.format(item as LocalDate)

    private fun programmeText(item: Any): CharSequence {
        val programme = item as Programme
        // Gives, for example, "20:45  News": the start time, two spaces, then the title.
        return timeFormatter.format(Instant.ofEpochMilli(programme.start).atZone(zone)) + "  " + programme.title
    }
}
