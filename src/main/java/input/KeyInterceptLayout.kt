package input

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

/** A screen's root layout that hands each key to its [keyHandler] before its views get it. */
class KeyInterceptLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var keyHandler: KeyHandler? = null

    /**
     * The handler goes first; if it returns false, or there is none, the key is dispatched as
     * usual.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        keyHandler?.f(event) == true || super.dispatchKeyEvent(event)
}
