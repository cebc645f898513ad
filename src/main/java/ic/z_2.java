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

    /** Kotlin's {@code Intrinsics.checkNotNullParameter}: fails when the parameter is null. */
    public static void r(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** Kotlin's {@code Intrinsics.areEqual}: equals that accepts nulls. */
    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
