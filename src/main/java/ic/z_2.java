package ic;

import kotlin.ResultKt;

/** The name the files give Kotlin's runtime checks. */
public final class z_2 {
    private z_2() {
    }

    /** Kotlin's {@code ResultKt.throwOnFailure}: rethrows the failure a coroutine was resumed with. */
    public static void i0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
