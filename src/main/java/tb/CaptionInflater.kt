/*
 * Supplies SettingsCaptionBinding.inflate as a three-argument function object so caption rows can
 * be created through a common factory type.
 */
package tb

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.functions.Function3

import fr.selleren.atv.databinding.SettingsCaptionBinding

object CaptionInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SettingsCaptionBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): SettingsCaptionBinding {
        // Forwards the inflater, nullable parent and attach flag without change.
        return SettingsCaptionBinding.inflate(
            p1,
            p2,
            p3
        )
    }
}
