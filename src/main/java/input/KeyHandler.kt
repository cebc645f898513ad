package input

import android.view.KeyEvent

/** A key interceptor: sees every key of a screen first; true consumes the key. */
fun interface KeyHandler {
    /**
     * Return true to keep the key from reaching the screen's views.
     */
    fun f(event: KeyEvent): Boolean
}
