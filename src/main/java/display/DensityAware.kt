package display

/** Something drawn at a screen density: what it needs to size dp and sp lengths. */
interface DensityAware {
    /**
     * Pixels per dp; sp sizes are also multiplied by fontScale.
     */
    val density: Float
    val fontScale: Float
}
