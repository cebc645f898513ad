/*
 * Wraps RankedVodCardBinding.inflate as a function object, so code that takes a (LayoutInflater,
 * ViewGroup?, Boolean) factory can create this binding.
 */
package app.tv.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.selleren.atv.databinding.RankedVodCardBinding

object RankedVodCardInflater : (LayoutInflater, ViewGroup?, Boolean) -> RankedVodCardBinding {

    override operator fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): RankedVodCardBinding =
        RankedVodCardBinding.inflate(layoutInflater, viewGroup, attachToParent)
}
