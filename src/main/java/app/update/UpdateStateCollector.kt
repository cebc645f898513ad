/*
 * Shows each non-null available update through the fragment's binding on the main thread, skipping
 * any value that arrives while the binding is null.
 */
package app.update

import fr.selleren.atv.databinding.FragmentUpdateBinding
import kotlinx.coroutines.flow.filterNotNull
import fr.selleren.atv.scenes.update.UpdateFragment
import app.ui.dialog2.runOnMain

internal suspend fun UpdateFragment.collectUpdateState() {
    availableUpdate.filterNotNull().collect {
        (binding as FragmentUpdateBinding? ?: return@collect).apply { runOnMain { showUpdate(it, this@collectUpdateState) } }
    }
}
