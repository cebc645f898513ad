/*
 * A singleton function object that inflates DialogMessageBinding, usable wherever a
 * (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package app.ui.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.selleren.atv.databinding.DialogMessageBinding

object DialogMessageInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMessageBinding{
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogMessageBinding {
        return DialogMessageBinding.inflate(inflater, parent, attachToParent)
    }
}
