package core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/** One row of a screen: its items (loading), title, position (from 1) and scope; the last two values are left null by its builder. */
data class Category(
    @JvmField val items: AsyncResult,
    @JvmField val title: String,
    @JvmField val position: Int,
    @JvmField val scope: ItemScope,
    @JvmField val extra: Any?,
    @JvmField val tag: Any?,
)

/** The items of one category, named by the category's id. */
data class ItemSource(@JvmField val id: Any)

/** Items on their way: the answer of a load. */
class AsyncResult(private val deferred: Deferred<List<Any?>>) {
    /** Waits for the items (or the load's failure). */
    suspend fun await(): List<Any?> = deferred.await()
}

/** What the rows of one screen are about; rows built together share it. */
class ItemScope

/** The screen that rows belong to; its [owner] loads their items. */
class ScopeContext(@JvmField val owner: Owner) {
    /** Loads a source's items, in its own coroutine scope (the screen's lifetime). */
    interface Owner : CoroutineScope {
        /**
         * Runs in an async started by Async.load in this owner's scope, so cancelling the scope
         * cancels pending loads. AsyncResult.await rethrows a failure of this call.
         */
        suspend fun load(source: ItemSource): List<Any?>
    }
}
