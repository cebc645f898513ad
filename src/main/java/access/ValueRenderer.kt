package access

import nodes.ViewTypes
import values.ValueHolder
import views.ViewState

object ValueRenderer {
    /** Fills every bound node of [state] with [holder]'s value, shown as [type], and returns [target]. */
    @JvmStatic
    fun render(state: ViewState, type: ViewTypes, target: ViewState, holder: ValueHolder?): Any {
        // With no bound nodes nothing is filled, and [target] still comes back unchanged.
        for (node in state.bound) {
            node.type = type
            // A null holder passes a null value, and a node without a binding gets null text.
            node.text = node.binding?.text(node.mode, holder?.value)
        }
        return target
    }
}
