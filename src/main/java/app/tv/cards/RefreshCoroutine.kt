/*
 * Returns a CoroutineScope block that calls refresh on this ListViewModel.
 */
package app.tv.cards

import kotlinx.coroutines.CoroutineScope

internal fun ListViewModel.refreshTask(): suspend CoroutineScope.() -> Unit = {
    refresh()
}
