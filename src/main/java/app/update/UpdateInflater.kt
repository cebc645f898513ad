package app.update

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.olympusoft.iptvFLUTV.R
import databinding.FragmentUpdateBinding

/**
 * Matches the three-argument inflate shape, so it can be passed wherever an inflater function is
 * expected.
 */
object UpdateInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentUpdateBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        view: ViewGroup?,
        attach: Boolean
    ): FragmentUpdateBinding {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update, view, attach)
    }
}
