package fr.selleren.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView
import core.ExitEvent
import grid.ExitableGrid
import kotlinx.coroutines.flow.MutableStateFlow
import listeners.ExitKeyListener

/** A vertical grid whose column count is published as a flow and whose D-pad exits are reported. */
class VerticalGrid(context: Context, attrs: AttributeSet?) : VerticalGridView(context, attrs, 0), ExitableGrid {
    // No initializer: the super constructor already sets the column count from the attributes.
    lateinit var columnCountFlow: MutableStateFlow<Int>

    val columnsCount: Int get() = columnCountFlow.value

    init {
        initFlows()
    }

    override fun initFlows() {
        if (!::columnCountFlow.isInitialized) columnCountFlow = MutableStateFlow(1)
    }

    override fun setNumColumns(numColumns: Int) {
        super.setNumColumns(numColumns)
        if (::columnCountFlow.isInitialized) columnCountFlow.value = numColumns
        else columnCountFlow = MutableStateFlow(numColumns)
    }

    override fun setOnExitListener(listener: (ExitEvent) -> Unit) {
        setOnUnhandledKeyListener(ExitKeyListener(0, this, listener, false))
    }
}
