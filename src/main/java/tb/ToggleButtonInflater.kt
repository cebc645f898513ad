/*
 * Wraps SettingsToggleButtonBinding.inflate as a three-argument function object, so toggle-button
 * rows can be made through one factory type.
 */
package tb

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import fr.selleren.atv.databinding.SettingsToggleButtonBinding

object ToggleButtonInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SettingsToggleButtonBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): SettingsToggleButtonBinding {
        // The attach flag decides whether the view joins the given parent during inflation.
        return SettingsToggleButtonBinding.inflate(
            p1,
            p2,
            p3
        )
    }
}
