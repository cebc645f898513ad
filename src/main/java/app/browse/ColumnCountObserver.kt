/*
 * Collects the grid's column counts and forwards each one to ColumnCountCollector, cancelling
 * handling still in progress when a newer count arrives.
 */
package app.browse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Returns null without collecting anything when the binding or its grid is absent.
 */
internal suspend inline fun ColumnCountObserver(fragment: BrowseFragment, scope: CoroutineScope) = fragment.binding?.grid?.columnCountFlow?.collectLatest { count -> ColumnCountCollector(fragment, count) }
