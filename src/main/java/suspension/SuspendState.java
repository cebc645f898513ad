package suspension;

/**
 * The "suspended" marker the Java coroutine bodies name. It stands for
 * {@code kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED}; the bodies only
 * read it, none of them suspends.
 */
public enum SuspendState {
    COROUTINE_SUSPENDED
}
