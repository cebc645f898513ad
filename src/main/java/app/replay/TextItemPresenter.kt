package app.replay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.olympusoft.iptvFLUTV.R

/**
 * Shows each item of a replay list or grid as one text (view_replay_item): [label] gives it,
 * [active] marks the chosen items, CENTER on an item calls [onClick].
 */
class TextItemPresenter(
    private val label: (Any) -> CharSequence,
    private val active: (Any) -> Boolean = { false },
    private val onClick: ((Any) -> Unit)? = null,
) : Presenter() {
    // Inflated without attaching, because the grid adds the view itself.
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_replay_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Any) {
        val view = holder.view as TextView
        view.text = label(item)
        // active is only evaluated on bind, so a change of choice shows only after the item is
        // rebound.
        view.isActivated = active(item)
        // A null onClick clears the listener, so a recycled view never keeps the previous item's
        // click.
        view.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(item) } })
    }

    override fun onUnbindViewHolder(holder: ViewHolder) {
        // Drops the listener, which captured the item it was bound to.
        holder.view.setOnClickListener(null)
    }
}
