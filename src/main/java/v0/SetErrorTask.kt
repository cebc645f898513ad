package v0

import fr.selleren.atv.scenes.vod_details.VodDetailsViewModel

/**
 * The action ReportErrorAction hands to the main thread ([id] 25): it makes the load [error] the
 * one the details screen shows in an alert.
 */
class SetErrorTask(private val id: Int, private val model: VodDetailsViewModel, private val error: Throwable?) : () -> Unit {
    override fun invoke() {
        // Any other id does nothing, so only task 25 sets the error.
        if (id == 25) model.error.value = error
    }
}
