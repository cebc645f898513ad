package app.ui.dialog2

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The grid's selected item: the one selected when collection starts, then each newly selected one. */
fun BaseGridView.asFlow(): Flow<ItemBridgeAdapter.ViewHolder> = callbackFlow {
    (findViewHolderForAdapterPosition(selectedPosition) as? ItemBridgeAdapter.ViewHolder)?.let { trySend(it) }
    val listener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
            (child as? ItemBridgeAdapter.ViewHolder)?.let { trySend(it) }
        }
    }
    addOnChildViewHolderSelectedListener(listener)
    awaitClose { removeOnChildViewHolderSelectedListener(listener) }
}
