package app.ui.dialog2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Each time the view is started, runs the block after a short delay
internal suspend inline fun Fragment.waitStarted(crossinline block: suspend CoroutineScope.() -> Unit) {
    // The inner coroutine is cancelled whenever the view drops below STARTED, so a block still
    // waiting out the 250 ms delay never runs after stop.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch(Dispatchers.Main) {
            delay(250L)
            block()
        }
    }
}
