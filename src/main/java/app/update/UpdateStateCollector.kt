package app.update

import databinding.FragmentUpdateBinding
import fr.selleren.atv.scenes.update.UpdateFragment
import util.withMain

internal suspend fun UpdateFragment.collectUpdateState() {
    yh.l(yh.w(availableUpdate)) {
        (binding as FragmentUpdateBinding? ?: return@l).apply { withMain { showUpdate(it, this@collectUpdateState) } }
    }
}
