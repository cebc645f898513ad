package app.tv.cards

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Runs the block on the default dispatcher every time the holder reaches STARTED.
internal inline fun CardViewHolder.collectWhileStarted(
    crossinline block: suspend CoroutineScope.() -> Unit
) = lifecycleScope.launch(Dispatchers.Default) {
    // Each time the lifecycle drops below STARTED the block is cancelled, and it is relaunched on
    // the next start.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Keeps the block's child coroutines inside this start cycle so they are cancelled with
        // it.
        coroutineScope {
            block()
        }
    }
}
