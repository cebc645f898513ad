package app.update

import fr.selleren.atv.scenes.update.UpdateFragment
import util.withMain

internal suspend fun UpdateFragment.observeLoading() {
    // Each isDownloading change is rendered on the main thread.
    yh.l(isDownloading) { withMain { showLoading(it) } }
}
