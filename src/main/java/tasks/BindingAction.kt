package tasks

import core.Binding
import nodes.ViewNode
import views.ViewState

/** Binds a node of [state] to the slot [mode] (2 title, 0 subtitle, 1 footer) through [binding]. */
class BindingAction(private val binding: Binding, private val state: ViewState, private val mode: Int) {
    /** Binds [node] and hangs it under [parent], unless the node is the parent itself. */
    fun invoke(parent: ViewNode, node: ViewNode) {
        node.mode = mode
        node.binding = binding
        // A node bound under itself is not added to its own children, yet it is still recorded in
        // state.bound.
        if (node !== parent) parent.children.add(node)
        state.bound.add(node)
    }
}
