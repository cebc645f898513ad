/*
 * Adapts SettingsSliderButtonBinding.inflate to a three-argument function object that callers can
 * hold as a binding factory.
 */
package tb

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import fr.selleren.atv.databinding.SettingsSliderButtonBinding

object SliderButtonInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SettingsSliderButtonBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): SettingsSliderButtonBinding {
        // The parent may be null, in which case the new view is not attached anywhere.
        return SettingsSliderButtonBinding.inflate(
            p1,
            p2,
            p3
        )
    }
}
