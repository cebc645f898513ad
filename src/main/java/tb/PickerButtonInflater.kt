/*
 * Provides SettingsPickerButtonBinding.inflate as a function object taking inflater, optional
 * parent and attach flag, returning a picker-button binding.
 */
package tb

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import fr.selleren.atv.databinding.SettingsPickerButtonBinding

object PickerButtonInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SettingsPickerButtonBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): SettingsPickerButtonBinding {
        // Nothing is stored here, so each invocation yields its own binding instance.
        return SettingsPickerButtonBinding.inflate(
            p1,
            p2,
            p3
        )
    }
}
