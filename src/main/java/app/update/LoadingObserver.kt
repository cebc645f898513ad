/*
 * Passes each downloading-flag value to showLoading on the main thread.
 */
package app.update

import fr.selleren.atv.scenes.update.UpdateFragment
import app.ui.dialog2.runOnMain

internal suspend fun UpdateFragment.observeLoading() {
    isDownloading.collect { runOnMain { showLoading(it) } }
}
