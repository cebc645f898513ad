/*
 * Forwards each loading state to LoadingStateCollector, cancelling handling still in progress when
 * a newer state arrives.
 */
package app.browse

import kotlinx.coroutines.flow.collectLatest

internal suspend fun LoadingStateObserver(fragment: BrowseFragment) = fragment.loadingState.collectLatest { state -> LoadingStateCollector(fragment, state) }
