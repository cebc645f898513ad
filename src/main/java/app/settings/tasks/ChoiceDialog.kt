package app.settings.tasks

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.olympusoft.iptvFLUTV.R

/**
 * Shows an alert that lists [labels] with [selected] checked and answers the index picked, or null
 * from its Cancel button. With [hideButtons] the list alone shows: a pick or BACK closes it.
 */
fun Fragment.showChoiceDialog(title: String, labels: List<String>, selected: Int, hideButtons: Boolean, onDone: (Int?) -> Unit): AlertDialog {
    // With a selected value of -1, no item starts checked.
    val dialog = AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setSingleChoiceItems(labels.toTypedArray(), selected) { d, which ->
            d.dismiss()
            // The dialog is dismissed before onDone runs, so onDone may open another dialog.
            onDone(which)
        }
        .setNegativeButton(R.string.cancel, DialogCancelListener(onDone))
        .create()
    // Set before show() so the listener runs on the first show.
    if (hideButtons) dialog.setOnShowListener(DialogButtonHider(dialog))
    dialog.show()
    return dialog
}
