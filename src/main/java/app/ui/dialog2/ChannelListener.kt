package app.ui.dialog2

import android.view.View
import kotlinx.coroutines.channels.ProducerScope

/** Sends each view that has been laid out again into the channel. */
class ChannelListener(private val scope: ProducerScope<View>) : View.OnLayoutChangeListener {
    /**
     * trySend never suspends the UI thread; a full or closed channel drops the view.
     */
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        scope.trySend(v)
    }
}
