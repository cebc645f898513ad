package fr.selleren.atv.scenes.vod_details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ic.ContentType
import app.ui.dialog2.runOnMain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import vod.details.RefreshVodCoroutine
import vod.details.ReportErrorAction
import vod.details.VodDetailsLoader

/** The details screen's state: the loader of its film or series, the stored row, the error to show. */
class VodDetailsViewModel : ViewModel() {
    var loader: VodDetailsLoader? = null
        private set

    /** The load error the screen shows in an alert (null once shown). */
    val error = MutableStateFlow<Throwable?>(null)

    /** The row of the details grid last selected: the grid returns to it. */
    val selectedRow = MutableStateFlow(0)

    /** Whether the episode list has the focus. */
    val episodesFocused = MutableStateFlow(false)

    /** Starts loading the details of the film or series of that kind and id, once. */
    fun load(kind: ContentType, id: Long) {
        if (loader != null) return
        loader = VodDetailsLoader(kind, id, viewModelScope) { failure -> runOnMain(ReportErrorAction(this, failure, null)) }
        refresh()
    }

    fun refresh() {
        val loader = loader ?: return
        viewModelScope.launch { runOnMain(RefreshVodCoroutine(loader, null)) }
    }
}
