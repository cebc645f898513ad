/*
 * Posts the grid view into the channel from its message queue, then registers a channel-bound
 * layout-change listener, which is removed when the channel closes.
 */
package app.ui.dialog2

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<View>.postToView(view: androidx.leanback.widget.BaseGridView) {
    val listener = ChannelListener(this)
    view.post { trySend(view) }
    view.post { view.addOnLayoutChangeListener(listener) }
    awaitClose {
        view.removeOnLayoutChangeListener(listener)
    }
}
