package df;

/**
 * The "suspended" marker that the Java coroutine bodies of vod/details read into an unused local.
 * It stands for {@code kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED}; none
 * of those bodies suspends.
 */
@SuppressWarnings("checkstyle:TypeName")
public enum a_2 {
    COROUTINE_SUSPENDED
}
