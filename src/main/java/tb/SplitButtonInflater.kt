/*
 * Exposes SettingsSplitButtonBinding.inflate as a singleton Function3, building a split-button
 * binding from an inflater, optional parent and attach flag.
 */
package tb

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import fr.selleren.atv.databinding.SettingsSplitButtonBinding

object SplitButtonInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SettingsSplitButtonBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): SettingsSplitButtonBinding {
        // Arguments pass through unchanged, and a fresh binding comes back from every call.
        return SettingsSplitButtonBinding.inflate(
            p1,
            p2,
            p3
        )
    }
}
