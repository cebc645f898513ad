/*
 * Wraps PlaceholderVodCardBinding.inflate as a function object, so code that takes a
 * (LayoutInflater, ViewGroup?, Boolean) factory can create this binding.
 */
package app.tv.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.selleren.atv.databinding.PlaceholderVodCardBinding

object PlaceholderVodCardInflater : (LayoutInflater, ViewGroup?, Boolean) -> PlaceholderVodCardBinding {

    override operator fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): PlaceholderVodCardBinding =
        PlaceholderVodCardBinding.inflate(layoutInflater, viewGroup, attachToParent)
}
