/*
 * Sends every page index into the view model's state; the return type Nothing means the call ends
 * only through cancellation or an exception.
 */
package app.browse

import fr.selleren.atv.scenes.vod.VodViewModel

internal suspend fun VodModelCollector(fragment: BrowseFragment, model: VodViewModel): Nothing = fragment.pageIndex.collect(model.state)
