/*
 * Wraps SimpleRowViewBinding.inflate as a function object, so code that takes a (LayoutInflater,
 * ViewGroup?, Boolean) factory can create this binding.
 */
package app.tv.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.selleren.atv.databinding.SimpleRowViewBinding

object SimpleRowViewInflater : (LayoutInflater, ViewGroup?, Boolean) -> SimpleRowViewBinding {

    override operator fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): SimpleRowViewBinding =
        SimpleRowViewBinding.inflate(layoutInflater, viewGroup, attachToParent)
}
