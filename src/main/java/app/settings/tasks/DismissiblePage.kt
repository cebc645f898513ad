package app.settings.tasks

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A settings page that closes itself (its Cancel button, or once its work is saved). */
open class DismissiblePage : GridPage() {
    /** Closes the page. */
    @Suppress("UNCHECKED_CAST")
    fun close() {
        // viewLifecycleOwner throws when the page has no view, so close() must be called while the
        // view exists.
        viewLifecycleOwner.lifecycleScope.launch(block = DialogDismisser(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
