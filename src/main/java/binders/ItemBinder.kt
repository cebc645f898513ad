package binders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.tv.cards.CardViewHolder

/**
 * A card presenter: inflates its layout with [inflate], keeps it in a [CardViewHolder] and binds
 * an item into it (the holder hands the latest item to [bind] once it is shown).
 */
abstract class ItemBinder(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding) : Presenter() {

    /** Shows the item in the holder's views. */
    abstract fun bind(holder: CardViewHolder, item: Any)

    open fun createHolder(binding: ViewBinding): CardViewHolder {
        // lateinit: the callback must name the holder it is passed to, which exists only once
        // holder() returns.
        lateinit var holder: CardViewHolder
        // A null item is never passed on, so bind always gets a non-null item.
        holder = holder(binding) { _, item -> if (item != null) bind(holder, item) }
        return holder
    }

    /** A holder of the binding that hands each item to [callback]. */
    protected open fun holder(binding: ViewBinding, callback: (ViewBinding, Any?) -> Unit) = CardViewHolder(binding, callback)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        createHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Only stores the item; the holder hands it to bind later, so several binds before that leave
     * only the latest.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        (viewHolder as CardViewHolder).stateFlow.value = item
    }

    /**
     * Nothing to release: the next onBindViewHolder replaces the stored item.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

    /**
     * STARTED while attached and CREATED once detached, so the holder's lifecycle follows whether
     * the card is on screen.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        (holder as CardViewHolder).lifecycle.currentState = Lifecycle.State.STARTED
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        (holder as CardViewHolder).lifecycle.currentState = Lifecycle.State.CREATED
    }
}
