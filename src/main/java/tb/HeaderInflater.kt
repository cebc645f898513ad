/*
 * Exposes SettingsHeaderBinding.inflate as a singleton Function3, producing a header binding from
 * an inflater, optional parent and attach flag.
 */
package tb

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import fr.selleren.atv.databinding.SettingsHeaderBinding

object HeaderInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SettingsHeaderBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): SettingsHeaderBinding {
        // With attach set to true, the inflated view is added to the given parent.
        return SettingsHeaderBinding.inflate(
            p1,
            p2,
            p3
        )
    }
}
