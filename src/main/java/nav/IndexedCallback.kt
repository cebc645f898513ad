package nav

import android.view.View
import androidx.leanback.widget.BaseGridView
import fr.selleren.atv.scenes.vod.VodViewModel

/** Selects the saved [position] in the laid-out grid (none saved: the grid stays as it is). [kind] 12. */
class IndexedCallback(kind: Int, private val position: Int?, private val viewModel: VodViewModel) : (View) -> Unit {
    override fun invoke(view: View) {
        val grid = view as BaseGridView
        // With no adapter, or a position at or past the item count, nothing is selected.
        if (position != null && position < (grid.adapter?.itemCount ?: 0)) grid.selectedPosition = position
    }
}
