package results

/**
 * Boxing of a kotlin.Result, which Java cannot write: the app/media suspend-function frames hand
 * the value of their suspend function on as `SuspendResult.box(value)`.
 */
object SuspendResult {
    /**
     * Always a success, returned as an object so Java can hand it on.
     */
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)
}
