package support

import kotlin.jvm.internal.Intrinsics

/** The null and equality checks of the app/media value classes: Kotlin's own. */
object Checks {
    /**
     * Throws a NullPointerException naming name when value is null.
     */
    @JvmStatic
    fun requireParam(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun isEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
}
