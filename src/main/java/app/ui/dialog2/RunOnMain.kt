package app.ui.dialog2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the block on the main thread and returns its result. */
suspend fun <T> runOnMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

/** Runs a coroutine body written as a Java suspend lambda (receiver, continuation) on the main thread. */
@Suppress("UNCHECKED_CAST")
@JvmName("runJobOnMain")
suspend fun runOnMain(job: Function2<Any?, Any?, Any?>): Any? =
    withContext(Dispatchers.Main, job as suspend CoroutineScope.() -> Any?)
