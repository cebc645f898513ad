/*
 * A leanback horizontal grid that mirrors its row count into a StateFlow so observers can follow
 * changes. It sends unhandled keys to an ExitKeyListener that reports exit events.
 */
package fr.selleren.atv.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.leanback.widget.HorizontalGridView

import core.ExitEvent

import kotlinx.coroutines.flow.MutableStateFlow

import grid.ExitableGrid

import listeners.ExitKeyListener


class HorizontalGrid(context: Context, attrs: AttributeSet?) : HorizontalGridView(context, attrs, 0), ExitableGrid {

    /**
     * This is lateinit with no initializer, so a value assigned during the super constructor is
     * kept; an initializer would run afterwards and overwrite it.
     */
    lateinit var columnCountFlow: MutableStateFlow<Int>
    /**
     * The row count last set (leanback's GridLayoutManager keeps its own private).
     */
    val columnsCount: Int get() = columnCountFlow.value

    init {
        initFlows()
    }

    override fun initFlows() {
        // The super constructor already ran setNumRows from the attributes, which made the flow.
        if (!::columnCountFlow.isInitialized) columnCountFlow = MutableStateFlow(1)
    }

    override fun setNumRows(numRows: Int) {
        super.setNumRows(numRows)
        // Updates the existing flow rather than replacing it, so current collectors keep receiving
        // new counts.
        if (::columnCountFlow.isInitialized) columnCountFlow.value = numRows
        else columnCountFlow = MutableStateFlow(numRows)
    }

    override fun setOnExitListener(listener: (ExitEvent) -> Unit) {
        bindExitListener(listener, false)
    }

    fun bindExitListener(listener: (ExitEvent) -> Unit, isHorizontal: Boolean) {
        // This replaces any unhandled key listener set earlier on the grid.
        setOnUnhandledKeyListener(ExitKeyListener(1, this, listener, false))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
