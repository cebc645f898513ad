package core;

import kotlin.ResultKt;

/** The name the files give Kotlin's runtime checks ({@code ResultKt}, {@code kotlin.jvm.internal.Intrinsics}). */
public final class Intrinsics {
    /**
     * Shares its simple name with Kotlin's Intrinsics, so that class is written fully qualified
     * below.
     */
    private Intrinsics() {
    }

    /** Rethrows the failure a coroutine was resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
