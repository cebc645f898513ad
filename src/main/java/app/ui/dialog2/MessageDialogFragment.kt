/*
 * Shows a dialog with a title, a message and a close button. newInstance stores the title and
 * message in the fragment's arguments, and onViewCreated reads them back under the same two keys.
 */
package app.ui.dialog2

import android.app.Dialog
import androidx.core.os.bundleOf
import fr.selleren.atv.databinding.DialogMessageBinding

/** A dialog that shows the "title" and "message" of its arguments until it is closed. */
class MessageDialogFragment : BaseDialogFragment<DialogMessageBinding>(DialogMessageInflater) {
    /**
     * requireArguments throws when the fragment has no arguments, so a dialog made with the bare
     * constructor fails here.
     */
    override fun onViewCreated(binding: DialogMessageBinding, dialog: Dialog) {
        binding.title.text = requireArguments().getString("title")
        binding.message.text = requireArguments().getString("message")
        binding.closeButton.setOnClickListener { dismiss() }
        // Focusing the close button lets a single key press dismiss the dialog.
        binding.closeButton.requestFocus()
    }

    companion object {
        /**
         * The keys "title" and "message" must match the ones onViewCreated reads.
         */
        fun newInstance(title: String, message: String) = MessageDialogFragment().apply {
            arguments = bundleOf("title" to title, "message" to message)
        }
    }
}
