package views

import nodes.ViewNode

/** What a header line shows: a tree of nodes from [root]; [bound] are the nodes a binding fills. */
class ViewState {
    @JvmField val root = ViewNode()
    /**
     * Both start empty and are never replaced, since they are vals.
     */
    @JvmField val bound = ArrayList<ViewNode>()
}
