/*
 * Fetches an update once: success stores it in availableUpdate, while failure leaves it unchanged
 * and shows a check error on the main thread.
 */
package app.update

import fr.selleren.atv.scenes.update.UpdateFragment
import app.ui.dialog2.runOnMain

internal suspend fun UpdateFragment.checkForUpdate() {
    val checkResult = updater.value
        .fetchUpdate()
    if (checkResult.isFailure) runOnMain { showCheckError(this@checkForUpdate) }
    else availableUpdate.value = checkResult.getOrThrow()
}
