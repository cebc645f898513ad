package nodes

import core.Binding

/** How a node shows its value; DEFAULT shows it as text. */
enum class ViewTypes { DEFAULT }

/** One node of a view state: the slot it fills (a binding mode: 2 title, 0 subtitle, 1 footer), its text and children. */
class ViewNode {
    /**
     * -1 until a slot is assigned; 0, 1 and 2 are the slots named.
     */
    @JvmField var mode = -1
    @JvmField var binding: Binding? = null
    @JvmField var type: ViewTypes? = null
    @JvmField var text: CharSequence? = null
    @JvmField val children = ArrayList<ViewNode>()
}
