package mc

/** The cards' name for [display.DensityAware]. */
typealias ScopedView = display.DensityAware
