package grid

import core.ExitEvent

/** A grid that publishes its column count as a flow and reports the D-pad moves that leave it. */
interface ExitableGrid {
    /** Creates the grid's flows; a grid runs it before anything reads them. */
    fun initFlows()

    /**
     * The listener gets one ExitEvent for each move that leaves the grid.
     */
    fun setOnExitListener(listener: (ExitEvent) -> Unit)
}
