/*
 * A focusable frame that inflates the avatar layout into itself and shows its focus indicator only
 * while the frame holds focus. Density and font scale come from screen metrics read once when the
 * view is built.
 */
package fr.selleren.atv.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout


import fr.selleren.atv.databinding.ViewAvatarBinding

import com.olympusoft.iptvFLUTV.R

import core.ScreenMetrics
import core.ScreenMetricsProvider

import display.DensityAware

class AvatarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), DensityAware {

    val densityInfo : ScreenMetrics = ScreenMetricsProvider.from(context)
    override val density: Float
        get() = densityInfo.density
    override val fontScale: Float
        get() = densityInfo.fontScale

    val binding: ViewAvatarBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewAvatarBinding.inflate(layoutInflater, this, true)

        // These flags let children draw beyond this frame's bounds and padding.
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        isFocusableInTouchMode = true
        // Children cannot take focus, so the frame itself is focused and onFocusChanged alone
        // drives the indicator.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        // Matches the indicator to the current focus state before the first focus change arrives.
        binding.focusIndicator.visibility = if (hasFocus()) View.VISIBLE else View.GONE
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        binding.focusIndicator.visibility = if (gainFocus) View.VISIBLE else View.GONE
    }
}
