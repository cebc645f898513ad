package listeners

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import core.ExitEvent

/**
 * Reports a D-pad press that has no item of [grid] to move the focus to (it leaves the grid, or
 * the grid keeps the focus at its edge) to [onExit], and answers [consumed] for it. [kind] is the grid's kind (1: a row grid).
 */
class ExitKeyListener(
    kind: Int,
    private val grid: ViewGroup,
    private val onExit: (ExitEvent) -> Unit,
    private val consumed: Boolean,
) : BaseGridView.OnUnhandledKeyListener {

    override fun onUnhandledKey(event: KeyEvent): Boolean {
        // Only key-down counts, so one press reports at most one exit.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val (exit, direction) = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> ExitEvent.Left to View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> ExitEvent.Right to View.FOCUS_RIGHT
            KeyEvent.KEYCODE_DPAD_UP -> ExitEvent.Up to View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> ExitEvent.Down to View.FOCUS_DOWN
            else -> return false
        }
        // With no focused view inside the grid there is nothing to move from, and the key passes
        // on.
        val focused = grid.findFocus() ?: return false
        val next = focused.focusSearch(direction)
        // Focus can still move inside the grid, so this is no exit. A next equal to focused means
        // the focus is stuck at the edge, which counts as one.
        if (next != null && next !== focused && isInside(next)) return false
        onExit(exit)
        return consumed
    }

    private fun isInside(view: View): Boolean {
        var v: View? = view
        while (v != null) {
            if (v === grid) return true
            // Climbs parents until it reaches the grid or a parent that is not a View.
            v = v.parent as? View
        }
        return false
    }
}
