package core;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/** The Kotlin runtime checks the Java coroutine bodies call. */
public final class Checks {
    /**
     * Static forwarders only; never instantiated.
     */
    private Checks() {
    }

    /** Throws the failure held by a coroutine's resume value, if it holds one. */
    public static void throwOnFailure(Object result) {
        // Returns normally for a success value; a failure's exception is thrown.
        ResultKt.throwOnFailure(result);
    }

    /** Fails when the parameter {@code name} is null. */
    public static void checkParam(Object value, String name) {
        // Throws NullPointerException naming name when value is null.
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Fails when the value of {@code expression} is null. */
    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
