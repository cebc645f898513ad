package app.settings.tasks

import androidx.leanback.widget.DiffCallback
import app.ui.dialog2.UiUtils

/** What a browse screen shares among its instances: the diff its lists are submitted with. */
class ScreenCompanion {
    /**
     * Every screen gets the same UiUtils.ITEM_DIFF instance.
     */
    fun diffCallback(): DiffCallback<Any> = UiUtils.ITEM_DIFF
}
