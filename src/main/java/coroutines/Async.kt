package coroutines

import core.AsyncResult
import core.ItemSource
import core.ScopeContext
import kotlinx.coroutines.async

/**
 * async starts at once, so loading begins before anyone awaits the result.
 */
object Async {
    /** Starts loading [source]'s items in [owner]'s scope; the result gives them once loaded. */
    @JvmStatic
    fun load(owner: ScopeContext.Owner, source: ItemSource): AsyncResult =
        AsyncResult(owner.async { owner.load(source) })
}
