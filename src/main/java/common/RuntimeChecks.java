package common;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/** The Kotlin runtime checks the settings tasks call: Intrinsics' two null checks and Result's throwOnFailure. */
public final class RuntimeChecks {
    /**
     * Static forwarders only; never instantiated.
     */
    private RuntimeChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        // Throws NullPointerException naming name when value is null.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Returns normally for a success value and rethrows the exception held by a failure.
     */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
