package fr.selleren.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView
import kotlinx.coroutines.flow.MutableStateFlow

/** A vertical grid whose column count is published as a flow. */
class VerticalGrid(context: Context, attrs: AttributeSet?) : VerticalGridView(context, attrs, 0) {
    // No initializer: the super constructor already sets the column count from the attributes.
    lateinit var columnCountFlow: MutableStateFlow<Int>

    val columnsCount: Int get() = columnCountFlow.value

    init {
        if (!::columnCountFlow.isInitialized) columnCountFlow = MutableStateFlow(1)
    }

    override fun setNumColumns(numColumns: Int) {
        super.setNumColumns(numColumns)
        if (::columnCountFlow.isInitialized) columnCountFlow.value = numColumns
        else columnCountFlow = MutableStateFlow(numColumns)
    }
}
