package fr.selleren.atv.scenes.root

import androidx.lifecycle.ViewModel
import ic.ContentType
import kotlinx.coroutines.flow.MutableStateFlow
import uistate.CategoryItem

/** The state of the root screen's sections: the category chosen for each content type. */
class RootScreenState : ViewModel() {
    /**
     * One flow per type, created on first request, so every caller asking for the same type shares
     * one flow.
     */
    private val chosen = HashMap<ContentType, MutableStateFlow<CategoryItem?>>()

    /** The category chosen for the type (none yet: null). */
    fun category(type: ContentType): MutableStateFlow<CategoryItem?> = chosen.getOrPut(type) { MutableStateFlow(null) }
}
