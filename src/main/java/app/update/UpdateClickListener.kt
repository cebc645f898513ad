package app.update

import android.view.View
import androidx.lifecycle.lifecycleScope
import fr.selleren.atv.scenes.update.UpdateFragment
import kotlinx.coroutines.launch
import app.ui.dialog2.runOnMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class UpdateClickListener(
    private val fragment: UpdateFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Action 0 closes the dialog; any other action downloads and installs the update.
        when (action) {
            0 -> fragment.dismiss()
            else -> {
                // A download already in progress makes further clicks no-ops, so only one
                // download/install job runs at a time.
                if (!fragment.isDownloading.value) {
                    fragment.isDownloading.value = true
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            val update = fragment.availableUpdate.filterNotNull().first()
                            // Only exceptions thrown by install are caught; its own result is not inspected.
                            val result = fragment.updater.value
                                .download(update)
                                .mapCatching { fragment.updater.value.install(fragment.requireContext(), it) }
                            val error = result.exceptionOrNull()
                            // Errors from download or install are shown on the main thread, since
                            // the job runs on the IO dispatcher.
                            if (error != null) runOnMain { showDownloadError(fragment, error) }
                        } finally {
                            // Cleared in finally so the flag resets even when the job throws or is
                            // cancelled, re-enabling the button.
                            fragment.isDownloading.value = false
                        }
                    }
                }
            }
        }
    }
}
