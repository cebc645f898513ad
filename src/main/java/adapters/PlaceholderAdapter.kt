package adapters

import androidx.leanback.widget.ObjectAdapter
import app.tv.cards.Placeholder
import app.tv.cards.VodCards

/** The cards a grid shows while its items load: [count] placeholders. */
class PlaceholderAdapter(count: Int = 10) : ObjectAdapter(VodCards) {
    /**
     * Built once, so the count is fixed for the adapter's life. Each placeholder gets its index, 0
     * until count.
     */
    private val items = List(count) { Placeholder(it) }

    override fun size() = items.size

    /**
     * A position outside 0 until count throws, as List.get does.
     */
    override fun get(position: Int): Any = items[position]
}
