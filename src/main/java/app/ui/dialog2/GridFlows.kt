package app.ui.dialog2

import android.view.View
import android.view.ViewTreeObserver
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/** The grid's selected holder: the one selected now (null while none), then each newly selected one. */
fun BaseGridView.selectedHolders(): Flow<ItemBridgeAdapter.ViewHolder?> = callbackFlow {
    val listener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
            // child is null when nothing is selected; trySend keeps this UI callback from
            // blocking.
            trySend(child as ItemBridgeAdapter.ViewHolder?)
        }
    }
    // The current selection goes out before any change, so a collector gets a first value even if
    // the selection never moves. It is null when that position has no holder yet.
    trySend(findViewHolderForAdapterPosition(selectedPosition) as ItemBridgeAdapter.ViewHolder?)
    addOnChildViewHolderSelectedListener(listener)
    // Removes the listener when the collector cancels, so the grid keeps no reference to the flow.
    awaitClose { removeOnChildViewHolderSelectedListener(listener) }
}

/** The grid's selected item: the one selected when collection starts, then each newly selected one. */
fun BaseGridView.asFlow(): Flow<ItemBridgeAdapter.ViewHolder> = selectedHolders().filterNotNull()

/** Whether the view or one of its descendants has the focus, as it changes. */
fun View.focusWithin(): Flow<Boolean> = callbackFlow {
    // Fires for any focus move in the window; distinctUntilChanged drops moves that leave this
    // view's state as it was.
    val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ -> trySend(hasFocus()) }
    // The initial state goes first, so collectors need not wait for a focus change.
    trySend(hasFocus())
    viewTreeObserver.addOnGlobalFocusChangeListener(listener)
    awaitClose { viewTreeObserver.removeOnGlobalFocusChangeListener(listener) }
}.distinctUntilChanged()
