package app.ui.dialog2

import android.view.KeyEvent
import android.view.View
import kotlin.jvm.internal.Ref

class PreviousKeyListener(
    private val onEvent: (KeyEvent) -> Boolean,
    private val previousKey: Ref.ObjectRef<KeyEvent?>,
) : View.OnKeyListener {
    //region OnKeyListener
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        val previous = previousKey.element
        // The current event is stored before any check, so each call compares against the
        // immediately preceding event.
        previousKey.element = event

        // Nothing is forwarded until a repeatable event has been stored; the very first event is
        // always consumed.
        if (previous != null && previous.isRepeatable) {
            // forward the event only when it follows the previous one with the same key code
            return if (!event.isDispatchable || event.keyCode != previous.keyCode) true
            else onEvent.invoke(event)
        }

        return true
    }
    //endregion
}
