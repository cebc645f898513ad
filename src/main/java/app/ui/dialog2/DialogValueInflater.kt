/*
 * Inflates the value dialog's binding in the three-argument shape that BaseDialogFragment expects,
 * passing the arguments straight through.
 */
package app.ui.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.selleren.atv.databinding.DialogValueBinding

/** Inflates the value dialog's binding for BaseDialogFragment. */
object DialogValueInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogValueBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogValueBinding {
        return DialogValueBinding.inflate(inflater, parent, attachToParent)
    }
}
