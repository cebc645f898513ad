package fr.selleren.atv.scenes.settings

import app.settings.tasks.DismissiblePage
import common.EpgSourceConfig
import kotlinx.coroutines.flow.MutableStateFlow

class EpgSourcePage : DismissiblePage() {
    @JvmField
    val sourceState = MutableStateFlow(EpgSourceConfig())

    val source: EpgSourceConfig get() = sourceState.value
}
