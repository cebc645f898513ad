/*
 * Forwards each value of the items flow to ItemsCollector, cancelling work still in progress when
 * newer items arrive.
 */
package app.browse

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ItemsObserver(fragment: BrowseFragment) = fragment.itemsFlow.collectLatest { items -> ItemsCollector(fragment, items) }
