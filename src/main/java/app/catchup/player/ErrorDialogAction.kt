package app.catchup.player

import androidx.appcompat.app.AlertDialog
import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment

/**
 * Shows a playback error of the catch-up player as an alert: Try again restarts the programme,
 * Back stops it and leaves the player. [kind] 0 is the playback error, the one alert there is.
 */
class ErrorDialogAction(
    private val fragment: CatchupPlayerFragment,
    private val error: Throwable,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // A fragment no longer attached has no context, so no alert is shown.
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setIcon(R.drawable.ic_error)
            .setTitle(R.string.catchup_error_title)
            .setMessage(error.message ?: error.toString())
            .setPositiveButton(R.string.catchup_error_retry) { _, _ -> fragment.playerController?.restart() }
            .setNegativeButton(R.string.catchup_error_back) { _, _ -> CatchupControlClickListener(fragment, 4).onClick(null) }
            .show()
    }
}
