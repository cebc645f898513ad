package fr.selleren.atv.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import kotlin.time.Duration
import units.Durations
import kotlin.time.Duration.Companion.seconds

/**
 * The players' progress slider. The screen writes the playback [position] and [duration] and calls
 * [update] to move the drawn progress. LEFT/RIGHT move a drag position while [dragging]; letting
 * the key go hands that position to [onSeek].
 */
class VodSlider(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** The playback position, as the raw value of a Duration. */
    @JvmField
    var position: Long = Durations.rawValue(Duration.ZERO)

    /** The playback duration, as the raw value of a Duration. */
    @JvmField
    var duration: Long = Durations.rawValue(Duration.ZERO)

    @JvmField
    var dragging = false

    var onSeek: ((Duration) -> Unit)? = null

    /** The position drawn: playback's, or the drag position while dragging. */
    var shownPosition: Duration = Duration.ZERO
        private set
    private var shownDuration: Duration = Duration.ZERO

    private val track = Paint().apply { color = 0x66FFFFFF }
    private val progress = Paint().apply { color = 0xFFF5C542.toInt() }

    init {
        isFocusable = true
    }

    @JvmName("update")
    fun update(position: Duration, duration: Duration) {
        shownPosition = position
        shownDuration = duration
        invalidate()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val step = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> -STEP
            KeyEvent.KEYCODE_DPAD_RIGHT -> STEP
            else -> return super.onKeyDown(keyCode, event)
        }
        if (!dragging) {
            dragging = true
            shownPosition = Durations.fromRaw(position)
            shownDuration = Durations.fromRaw(duration)
        }
        shownPosition = (shownPosition + step).coerceIn(Duration.ZERO, maxOf(shownDuration, Duration.ZERO))
        invalidate()
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (!dragging || (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return super.onKeyUp(keyCode, event)
        }
        dragging = false
        onSeek?.invoke(shownPosition)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val top = h * 0.35f
        val bottom = h * 0.65f
        canvas.drawRect(0f, top, width.toFloat(), bottom, track)
        val ratio = if (shownDuration.isPositive()) (shownPosition / shownDuration).coerceIn(0.0, 1.0) else 0.0
        val end = (width * ratio).toFloat()
        canvas.drawRect(0f, if (isFocused) 0f else top, end, if (isFocused) h else bottom, progress)
    }

    private companion object {
        val STEP = 10.seconds
    }
}
