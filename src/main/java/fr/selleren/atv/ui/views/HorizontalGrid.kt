package fr.selleren.atv.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.leanback.widget.GridLayoutManager
import androidx.leanback.widget.HorizontalGridView

import core.ExitEvent

import factory.StateFactory

import grid.ExitableGrid

import listeners.ExitKeyListener

import state.MutableState
import state.MutableStateImpl

class HorizontalGrid(context: Context, attrs: AttributeSet?) : HorizontalGridView(context, attrs, 0), ExitableGrid {

    lateinit var columnCountFlow: MutableState
    /**
     * Falls back to 1 when no GridLayoutManager is attached.
     */
    val columnsCount: Int get() = (layoutManager as? GridLayoutManager)?.U ?: 1

    override fun initFlows() {
        // initFlows must run before setNumRows, because columnCountFlow is lateinit.
        columnCountFlow = StateFactory.create(1)
    }

    override fun setNumRows(numRows: Int) {
        super.setNumRows(numRows)
        (columnCountFlow as MutableStateImpl).update(numRows)
    }

    override fun setOnExitListener(listener: (ExitEvent) -> Unit) {
        bindExitListener(listener, false)
    }

    fun bindExitListener(listener: (ExitEvent) -> Unit, isHorizontal: Boolean) {
        // isHorizontal is not used here; the listener is always built with the same fixed
        // arguments.
        setOnUnhandledKeyListener(ExitKeyListener(1, this, listener, false))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
