package suspension;

/**
 * The "suspended" marker that the Java coroutine bodies of vod/details read into an unused local.
 * It stands for {@code kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED}; none
 * of those bodies suspends, and code that compares a result with the marker uses the real one.
 */
public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
