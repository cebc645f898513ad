/*
 * Wraps a whole number as a MeasureUnit holding the same float value.
 */
package util

import mc.MeasureUnit

object Dimensions {
    @JvmStatic
    fun dp(value: Int): MeasureUnit = MeasureUnit(value.toFloat())
}
