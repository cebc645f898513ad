/*
 * A ConstraintLayout that sends every upward focus search to the root view's tabs. It reports
 * through onGainFocus when focus lands on the layout itself rather than on a child.
 */
package fr.selleren.atv.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.olympusoft.iptvFLUTV.R

class FocusSearchConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    var onGainFocus: (() -> Unit)? = null

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (direction == FOCUS_UP) {
            // If the root has no view with this id, the search returns null and focus does not
            // move.
            return rootView.findViewById(R.id.tabs)
        }
        return super.focusSearch(focused, direction)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        // A null focusedChild means the layout itself was focused, not one of its descendants.
        if (focusedChild == null && gainFocus) {
            onGainFocus?.invoke()
        }
    }
}
