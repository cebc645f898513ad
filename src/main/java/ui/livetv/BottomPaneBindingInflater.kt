/*
 * A function object that inflates FragmentBottomPaneBinding by passing the inflater, the optional
 * parent and the attach flag straight to the generated inflate method.
 */
package ui.livetv

import android.view.LayoutInflater
import android.view.ViewGroup

import fr.selleren.atv.databinding.FragmentBottomPaneBinding

object BottomPaneBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentBottomPaneBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentBottomPaneBinding =
        FragmentBottomPaneBinding.inflate(inflater, container, attachToParent)
}
