/*
 * Shows a title and an editable value read from the fragment arguments; the action button passes
 * the edited text to listener, and both buttons dismiss the dialog.
 */
package app.ui.dialog2

import fr.selleren.atv.databinding.DialogValueBinding

class ValueDialogFragment : BaseDialogFragment<DialogValueBinding>(DialogValueInflater) {
    //region Initialization
    var listener: ((String) -> Unit)? = null

    override fun dismiss() {
        listener = null

        super.dismiss()
    }

    override fun onDestroy() {
        listener = null

        super.onDestroy()
    }

    override fun onViewCreated(binding: DialogValueBinding, dialog: android.app.Dialog) {
        binding.title.setText(requireArguments().getString("title"))
        binding.value.setText(requireArguments().getString("value"))
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.actionButton.setOnClickListener {
            // This must run before dismiss(), because dismiss() sets listener to null and the
            // value would then never be delivered.
            listener?.invoke(binding.value.text.toString())
            dismiss()
        }
    }
    //endregion

    //region Companion
    companion object {
        const val DEFAULT_MODE = 0
    }
    //endregion
}
