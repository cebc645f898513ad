package app.update

import fr.selleren.atv.scenes.update.UpdateFragment
import app.ui.dialog2.runOnMain as withMain

internal suspend fun UpdateFragment.checkForUpdate() {
    val checkResult = updater.value
        .fetchUpdate()
    // A failed check only shows an error; availableUpdate keeps its previous value.
    if (checkResult.isFailure) withMain { showCheckError(this@checkForUpdate) }
    else availableUpdate.value = checkResult.getOrThrow()
}
