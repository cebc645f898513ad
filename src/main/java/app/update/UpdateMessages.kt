package app.update

import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.databinding.FragmentUpdateBinding
import fr.selleren.atv.scenes.update.Update
import fr.selleren.atv.scenes.update.UpdateFragment

/** Shows that the check for an update failed. */
fun showCheckError(fragment: UpdateFragment) {
    // Set even when the view is gone, so the fragment still knows the check failed.
    fragment.checkFailed = true
    // binding is null while the fragment has no view; the message is then skipped.
    fragment.binding?.message?.setText(R.string.update_check_failed)
}

/** Shows why the download or the install failed. */
fun showDownloadError(fragment: UpdateFragment, error: Throwable) {
    fragment.binding?.message?.text = fragment.getString(R.string.update_download_failed, error.message ?: error.toString())
}

/** Shows the newer version with its notes and lets it be installed. */
fun FragmentUpdateBinding.showUpdate(update: Update, fragment: UpdateFragment) {
    // The notes are appended as they are, on the line after the version text.
    message.text = fragment.getString(R.string.update_available, update.versionName) + "\n" + update.notes
    // Enabled only once an update is known, then focused so a select press acts on it.
    updateButton.isEnabled = true
    updateButton.requestFocus()
}
