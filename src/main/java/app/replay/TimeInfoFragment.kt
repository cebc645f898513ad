/*
 * Shows one past programme's title, description, date, start time and duration, with a Watch
 * button that opens the catch-up player on that same programme. The caller sets programme before
 * the view is created, because onViewCreated reads it once. onViewCreated fills the row labels and
 * texts and focuses Watch. It then works out the start time in the device's zone and the duration,
 * and hands both to two main-thread steps launched with the view.
 */
package app.replay

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.media.Programme
import app.ui.dialog2.runOnMain
import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.databinding.TimeInfoBinding
import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch
import ui.BaseCatchupFragment
import units.Durations
import viewnav.ViewNav

/** A past programme: its title, description, date, start time and duration, and Watch (the catch-up player). */
class TimeInfoFragment : BaseCatchupFragment<TimeInfoBinding>(TimeInfoBinding::inflate) {
    /** The programme shown; set before the screen opens. */
    var programme: Programme? = null

    /**
     * The full weekday name, the day without padding, the full month name and the four-digit year,
     * in the default locale.
     */
    @JvmField
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM yyyy")

    /**
     * 24-hour, zero-padded hours and minutes: a start at 9:05 pm reads "21:05".
     */
    @JvmField
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // With no programme the screen stays blank, with no labels, no texts and no Watch action.
        val programme = programme ?: return
        binding.dateRow.binding.label.setText(R.string.replay_date)
        binding.timeRow.binding.label.setText(R.string.replay_time)
        binding.durationRow.binding.label.setText(R.string.replay_duration)
        binding.titleText.text = programme.title
        binding.descriptionText.text = programme.model.description
        binding.watchButton.setOnClickListener {
            ViewNav.findNavigator(requireView()).open(CatchupPlayerFragment().also { it.programme = programme })
        }
        // Posted so the focus is asked for once the view is attached; binding is read again, so a
        // view destroyed before then is skipped.
        view.post { this.binding?.watchButton?.requestFocus() }
        val start = LocalDateTime.ofInstant(Instant.ofEpochMilli(programme.start), ZoneId.systemDefault())
        // end and start are epoch milliseconds: 5 400 000 ms apart gives 90 minutes.
        val duration = (programme.end - programme.start).milliseconds
        viewLifecycleOwner.lifecycleScope.launch {
            runOnMain(TimestampUpdateLambda(this@TimeInfoFragment, start, null))
            runOnMain(DurationLabelLambda(this@TimeInfoFragment, Durations.rawValue(duration), null))
        }
    }
}
