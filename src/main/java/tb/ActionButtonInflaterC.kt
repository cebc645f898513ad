/*
 * Turns SettingsActionButtonBinding.inflate into a reusable singleton function taking inflater,
 * parent and attach flag, and returning the new binding.
 */
package tb

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import fr.selleren.atv.databinding.SettingsActionButtonBinding

object ActionButtonInflaterC : Function3<LayoutInflater, ViewGroup?, Boolean, SettingsActionButtonBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): SettingsActionButtonBinding {
        // Each call inflates a fresh binding; nothing is cached in this object.
        return SettingsActionButtonBinding.inflate(
            p1,
            p2,
            p3
        )
    }
}
