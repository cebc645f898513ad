package app.replay

/** A Java coroutine body of one value (its create takes the value) as the suspend function it is. */
@Suppress("UNCHECKED_CAST")
fun <T, R> Function2<Any?, Any?, Any?>.asSuspend(): suspend (T) -> R = this as suspend (T) -> R

/** A Java coroutine body of two values (a Function3) as the suspend function it is. */
@Suppress("UNCHECKED_CAST")
fun <A, B, R> Function3<Any?, Any?, Any?, Any?>.asSuspend(): suspend (A, B) -> R = this as suspend (A, B) -> R
