package headers

import fr.selleren.atv.databinding.HeaderBinding
import model.HeaderItem

object HeaderBinder {
    /** Shows the item in the header; no item empties it. */
    @JvmStatic
    fun bind(header: HeaderBinding, item: HeaderItem?) {
        // orEmpty turns a null item into empty text, which clears what an earlier bind showed.
        header.headerName.text = item?.name.orEmpty()
        header.headerInfo.text = item?.info.orEmpty()
        header.headerDescription.text = item?.description.orEmpty()
    }
}
