package app.tv.cards

import androidx.viewbinding.ViewBinding
import fr.selleren.atv.databinding.SimpleRowViewBinding

/** The holder of a row of cards: its binding is a [SimpleRowViewBinding] (title and grid). */
class ItemsHolder(binding: SimpleRowViewBinding, callback: (ViewBinding, Any?) -> Unit) : CardViewHolder(binding, callback)
