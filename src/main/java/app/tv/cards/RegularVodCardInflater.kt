/*
 * Wraps RegularVodCardBinding.inflate as a function object, so code that takes a (LayoutInflater,
 * ViewGroup?, Boolean) factory can create this binding.
 */
package app.tv.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.selleren.atv.databinding.RegularVodCardBinding

object RegularVodCardInflater : (LayoutInflater, ViewGroup?, Boolean) -> RegularVodCardBinding {

    override operator fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): RegularVodCardBinding =
        RegularVodCardBinding.inflate(layoutInflater, viewGroup, attachToParent)
}
