package app.replay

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

/** The grid's selected holder: the one selected now, then each newly selected one. */
fun BaseGridView.selectedHolders(): Flow<ItemBridgeAdapter.ViewHolder?> = callbackFlow {
    val listener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
            trySend(child as ItemBridgeAdapter.ViewHolder?)
        }
    }
    trySend(findViewHolderForAdapterPosition(selectedPosition) as ItemBridgeAdapter.ViewHolder?)
    addOnChildViewHolderSelectedListener(listener)
    awaitClose { removeOnChildViewHolderSelectedListener(listener) }
}

/** Whether the view or one of its descendants has the focus, as it changes. */
fun View.focusWithin(): Flow<Boolean> = callbackFlow {
    val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ -> trySend(hasFocus()) }
    trySend(hasFocus())
    viewTreeObserver.addOnGlobalFocusChangeListener(listener)
    awaitClose { viewTreeObserver.removeOnGlobalFocusChangeListener(listener) }
}.distinctUntilChanged()

/** A Java coroutine body of one value (its create takes the value) as the suspend function it is. */
@Suppress("UNCHECKED_CAST")
fun <T, R> Function2<Any?, Any?, Any?>.asSuspend(): suspend (T) -> R = this as suspend (T) -> R

/** A Java coroutine body of two values (a Function3) as the suspend function it is. */
@Suppress("UNCHECKED_CAST")
fun <A, B, R> Function3<Any?, Any?, Any?, Any?>.asSuspend(): suspend (A, B) -> R = this as suspend (A, B) -> R
