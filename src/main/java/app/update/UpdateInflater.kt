/*
 * Wraps the generated binding's inflate call as a three-argument function object, so it can be
 * passed wherever such an inflater is expected.
 */
package app.update

import android.view.LayoutInflater
import android.view.ViewGroup
import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.databinding.FragmentUpdateBinding

object UpdateInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentUpdateBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        view: ViewGroup?,
        attach: Boolean
    ): FragmentUpdateBinding {
        // The attach flag passes through unchanged, so the caller decides whether the view joins
        // the parent.
        return FragmentUpdateBinding.inflate(inflater, view, attach)
    }
}
