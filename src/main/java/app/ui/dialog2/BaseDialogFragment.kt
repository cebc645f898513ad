package app.ui.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** A dialog fragment whose content is the view binding made by [inflate]. */
open class BaseDialogFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : DialogFragment() {
    var binding: B? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here: the fragment adds the returned root itself, and attaching it too
        // would add it twice.
        val created = inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView always sets binding before this runs, so the !! holds.
        onViewCreated(binding!!, requireDialog())
    }

    /** Binds the dialog's views; called once its view exists. */
    open fun onViewCreated(binding: B, dialog: Dialog) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no destroyed views; binding stays null until the next
        // onCreateView.
        binding = null
    }
}
