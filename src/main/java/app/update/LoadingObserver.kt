package app.update

import fr.selleren.atv.scenes.update.UpdateFragment
import app.ui.dialog2.runOnMain as withMain

internal suspend fun UpdateFragment.observeLoading() {
    // Each isDownloading change is rendered on the main thread.
    isDownloading.collect { withMain { showLoading(it) } }
}
