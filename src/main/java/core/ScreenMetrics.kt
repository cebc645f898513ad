package core

import android.content.Context
import display.DensityAware
import mc.MeasureUnit
import kotlin.math.roundToInt

/** The app's density helper: turns dp and sp lengths into pixels on the screen of a context. */
class ScreenMetrics(override val density: Float, override val fontScale: Float) : DensityAware {

    /** The dp length in whole pixels. */
    fun toPixels(length: MeasureUnit): Int = pixelsOf(length).roundToInt()

    /** The dp length in pixels. */
    fun pixelsOf(length: MeasureUnit): Float = length.toPixels(density)

    /** A text size in sp, in pixels: it follows the user's font scale too. */
    fun dimensionOf(sp: Long): Float = sp * density * fontScale

    companion object {
        @JvmStatic
        fun from(context: Context): ScreenMetrics {
            // Density and font scale are read once; after a configuration change, a new instance
            // is needed to see the new values.
            val metrics = context.resources.displayMetrics
            return ScreenMetrics(metrics.density, context.resources.configuration.fontScale)
        }
    }
}

/** The views' name for [ScreenMetrics]' factory. */
typealias ScreenMetricsProvider = ScreenMetrics.Companion
