/*
 * A Material button styled once at construction. Its background and text colours come from colour
 * state lists, the corners are a 12dp radius turned into pixels with the captured screen metrics,
 * the stroke is removed, and the card state list animator is loaded.
 */
package fr.selleren.atv.ui.views

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton
import com.olympusoft.iptvFLUTV.R

import androidx.core.content.ContextCompat

import core.ScreenMetrics
import core.ScreenMetricsProvider

import display.DensityAware

import util.Dimensions

class ElevatedButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs, R.attr.materialButtonStyle), DensityAware {

    val densityInfo : ScreenMetrics = ScreenMetricsProvider.from(context)
    override val density: Float
        get() = densityInfo.density
    override val fontScale: Float
        get() = densityInfo.fontScale

    init {
        val bgColors = ContextCompat.getColorStateList(context, R.color.elevated_button_bg)
        val fgColors = ContextCompat.getColorStateList(context, R.color.elevated_button_fg)

        backgroundTintList = bgColors
        setTextColor(fgColors)
        // The dp value is converted to pixels through the metrics read at construction, not
        // through the resources.
        cornerRadius = densityInfo.toPixels(Dimensions.dp(12))
        strokeWidth = 0

        // Swaps the button's default state list animator for the card one, so state changes
        // animate the same way as cards.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.default_card_animator)
    }
}
