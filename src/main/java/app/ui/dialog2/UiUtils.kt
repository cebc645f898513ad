package app.ui.dialog2

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.widget.ImageView
import images.ImageStyle
import java.net.URL
import java.util.concurrent.Executors
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.leanback.widget.DiffCallback
import com.olympusoft.iptvFLUTV.R
import core.CatalogItem
import core.ScreenMetrics
import metrics.ScreenSize

/** The app's UI helper: main-thread posting, the shared list diff, alerts, layout waits. */
object UiUtils {
    /**
     * Bound to the main looper, so everything posted through it runs on the main thread.
     */
    private val main = Handler(Looper.getMainLooper())

    /** Runs the action on the main thread, after what is already queued there. */
    @JvmStatic
    fun post(action: Runnable) {
        main.post(action)
    }

    /** Runs the function on the main thread, after what is already queued there. */
    @JvmStatic
    fun execute(action: () -> Any?) {
        // The function's result is discarded.
        main.post { action() }
    }

    /** The diff every list adapter is submitted with: items are the same when they are equal. */
    @JvmField
    val ITEM_DIFF: DiffCallback<Any> = object : DiffCallback<Any>() {
        // Equality decides both identity and contents, so a changed item is treated as removed and
        // added rather than updated in place.
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    /** Runs the action with the view once it is laid out: now if it already is, else after its next layout. */
    @JvmStatic
    fun <V : View> withView(view: V, action: (V) -> Unit) {
        // A laid-out view with a layout pending would report stale bounds, so it waits for that
        // layout too.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            action(view)
            return
        }
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                // Removed first, so the action runs once even if it triggers another layout.
                v.removeOnLayoutChangeListener(this)
                action(view)
            }
        })
    }

    /** Shows the error's message in an alert over the fragment's screen. */
    @JvmStatic
    fun showError(fragment: Fragment, error: Throwable) {
        // A fragment with no context is not attached; the error is then dropped without an alert.
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.error_title)
            .setMessage(error.message ?: error.toString())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The size of the context's screen in pixels. */
    @JvmStatic
    fun screenSize(context: Context): ScreenSize {
        val metrics = context.resources.displayMetrics
        return ScreenSize(metrics.widthPixels, metrics.heightPixels)
    }

    /** The density helper of the context's screen. */
    @JvmStatic
    fun create(context: Context): ScreenMetrics = ScreenMetrics.from(context)

    /** The text that names the item on screen: its name, with its description when it has one. */
    @JvmStatic
    fun resolve(item: CatalogItem): String {
        val description = item.description.text
        // Example: name "Alien" with description "Director's cut" gives "Alien (Director's cut)";
        // an empty description gives "Alien".
        return if (description.isEmpty()) item.name.text else "${item.name.text} ($description)"
    }

    /** Loads the image at [url] in the background and shows it in [view] in the given style. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, style: ImageStyle) {
        // A null or empty URL leaves the view's current image untouched.
        if (url.isNullOrEmpty()) return
        imageLoader.execute {
            // Any failure to open or decode the image leaves the view unchanged; decodeStream
            // returns null for data it cannot decode.
            val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull() ?: return@execute
            // Views may only be touched on the main thread.
            main.post {
                view.setImageBitmap(bitmap)
                // 0x99000000 is black at alpha 0x99 (153 of 255, about 60%), drawn over the image
                // to dim it. toInt is needed because the literal exceeds Int's range.
                if (style == ImageStyle.SECONDARY) view.setColorFilter(0x99000000.toInt(), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Two daemon threads: at most two downloads run at once, and these threads never keep the
     * process alive.
     */
    private val imageLoader = Executors.newFixedThreadPool(2) { r -> Thread(r, "images").apply { isDaemon = true } }
}
