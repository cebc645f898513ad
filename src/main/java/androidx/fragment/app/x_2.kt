package androidx.fragment.app

/** R8's name in app/realm for Kotlin's [NoWhenBranchMatchedException] (thrown from a `when` with no matching branch). */
class x_2(cause: Any?) : NoWhenBranchMatchedException(cause as Throwable?)
