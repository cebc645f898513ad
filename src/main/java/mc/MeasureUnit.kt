package mc

/** A length in density-independent pixels. */
data class MeasureUnit(val dp: Float) {
    /**
     * e.g. 16 dp at density 2.0 gives 32 pixels, with no rounding.
     */
    fun toPixels(density: Float): Float = dp * density
}
