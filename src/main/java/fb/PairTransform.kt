package fb

import kotlin.coroutines.Continuation

/**
 * The transform of combine() that pairs the bottom pane's two flags. The arguments are those a
 * suspend lambda is built with (its arity, and the continuation it is created for, null here).
 */
@Suppress("UNUSED_PARAMETER")
class PairTransform(arity: Int, completion: Continuation<*>?) : suspend (Any?, Any?) -> Pair<Boolean, Boolean> {
    /**
     * A null or non-Boolean value fails the cast and throws; first and second keep their order.
     */
    override suspend fun invoke(first: Any?, second: Any?): Pair<Boolean, Boolean> = (first as Boolean) to (second as Boolean)
}
