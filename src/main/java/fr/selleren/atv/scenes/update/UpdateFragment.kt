package fr.selleren.atv.scenes.update

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.dialog2.BaseDialogFragment
import app.update.UpdateClickListener
import app.update.UpdateInflater
import app.update.checkForUpdate
import app.update.collectUpdateState
import app.update.observeLoading
import com.olympusoft.iptvFLUTV.R
import fr.selleren.atv.databinding.FragmentUpdateBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The in-app update dialog: checks for a newer version, shows it, downloads and installs it. */
class UpdateFragment : BaseDialogFragment<FragmentUpdateBinding>(UpdateInflater) {
    val isDownloading = MutableStateFlow(false)
    val availableUpdate = MutableStateFlow<Update?>(null)
    val updater: Lazy<Updater> = lazy { Updater(requireContext()) }
    internal var checkFailed = false

    override fun onViewCreated(binding: FragmentUpdateBinding, dialog: Dialog) {
        binding.dismissButton.setOnClickListener(UpdateClickListener(this, 0))
        binding.updateButton.setOnClickListener(UpdateClickListener(this, 1))
        binding.dismissButton.requestFocus()
        lifecycleScope.launch {
            checkForUpdate()
            if (availableUpdate.value == null && !checkFailed) this@UpdateFragment.binding?.message?.setText(R.string.update_none)
        }
        lifecycleScope.launch { collectUpdateState() }
        lifecycleScope.launch { observeLoading() }
    }

    fun showLoading(loading: Boolean) {
        val binding = binding ?: return
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.updateButton.isEnabled = !loading && availableUpdate.value != null
        if (loading) binding.message.setText(R.string.update_downloading)
    }
}
