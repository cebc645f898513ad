package model;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/** The name the vod/details files give Kotlin's runtime checks ({@code ResultKt}, {@code Intrinsics}). */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    /** Rethrows the failure a coroutine was resumed with. */
    public static void throwOnFailure(Object result) {
        // Does nothing unless result is a failure, whose exception it rethrows.
        ResultKt.throwOnFailure(result);
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkNotNullParameter(Object value, String name) {
        // name appears only in the exception's message.
        Intrinsics.checkNotNullParameter(value, name);
    }
}
