package app.tv.cards

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import app.browse.ClickHandler
import binders.ItemBinder
import ec.RowItem
import fr.selleren.atv.databinding.RankedVodCardBinding
import fr.selleren.atv.databinding.RegularVodCardBinding

/** A card shown while its row loads. */
data class Placeholder(val index: Int)

/** A film or series: its poster and name; clicking it opens its details. */
class RegularCardBinder : ItemBinder(RegularVodCardInflater) {
    /**
     * VodCards picks this binder only for a RowItem, so the cast below holds.
     */
    override fun bind(holder: CardViewHolder, item: Any) {
        val card = holder.binding as RegularVodCardBinding
        val row = item as RowItem
        card.name.text = row.entry.name
        card.root.setOnClickListener(ClickHandler(row, 0))
    }
}

/** A film or series of a ranked row: its rank, poster and name; clicking it opens its details. */
class RankedCardBinder : ItemBinder(RankedVodCardInflater) {
    /**
     * VodCards picks this binder only for a RowItem whose rank is not null.
     */
    override fun bind(holder: CardViewHolder, item: Any) {
        val card = holder.binding as RankedVodCardBinding
        val row = item as RowItem
        card.rank.text = row.rank.toString()
        card.name.text = row.entry.name
        card.root.setOnClickListener(ClickHandler(row, 0))
    }
}

/**
 * Placeholders show only their inflated layout, so there is nothing to bind.
 */
class PlaceholderCardBinder : ItemBinder(PlaceholderVodCardInflater) {
    override fun bind(holder: CardViewHolder, item: Any) {
    }
}

/** The card of each item: ranked or regular for a film or series, a placeholder else. */
object VodCards : PresenterSelector() {
    /**
     * One shared binder per kind, so every item of a kind gets the same presenter.
     */
    private val regular = RegularCardBinder()
    private val ranked = RankedCardBinder()
    private val placeholder = PlaceholderCardBinder()

    /**
     * The ranked test must come first: a ranked RowItem would also match the regular branch.
     */
    override fun getPresenter(item: Any?): Presenter = when {
        item is RowItem && item.rank != null -> ranked
        item is RowItem -> regular
        else -> placeholder
    }

    /**
     * Must list every presenter getPresenter can return.
     */
    override fun getPresenters(): Array<Presenter> = arrayOf(regular, ranked, placeholder)
}
