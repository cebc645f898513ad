package fr.selleren.atv.scenes.vod

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import paging.PageData

/** What a browse screen keeps while the root screen lives: its loaded items and its grid position. */
class VodViewModel : ViewModel() {
    @JvmField
    val pageData = MutableStateFlow<PageData?>(null)

    /** The grid position last selected. */
    @JvmField
    val state = MutableStateFlow<Int?>(null)
}
