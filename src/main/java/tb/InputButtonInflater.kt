/*
 * Wraps SettingsInputButtonBinding.inflate as a Function3 singleton, so an input-button binding
 * can be requested through a generic factory.
 */
package tb

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import fr.selleren.atv.databinding.SettingsInputButtonBinding

object InputButtonInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SettingsInputButtonBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): SettingsInputButtonBinding {
        // The three arguments go straight to inflate, and a new binding is returned on each call.
        return SettingsInputButtonBinding.inflate(
            p1,
            p2,
            p3
        )
    }
}
