package fr.selleren.atv.scenes.vod

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.browse.ItemScreen
import app.browse.SubmitDialogListJob
import app.media.Sources
import app.ui.dialog2.UiUtils
import app.ui.dialog2.runOnMain
import ic.ContentType
import kotlinx.coroutines.launch
import uistate.CategoryItem

/**
 * The VOD categories dialog: the list it is given (the content type switches), then the categories
 * of [type] once loaded from the portal; picking a category hands it back.
 */
class VodDialog : ItemScreen() {
    var type: ContentType = ContentType.Movies

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val categories = Sources.catalog.categories(type).getOrElse {
                UiUtils.showError(this@VodDialog, it)
                return@launch
            }
            val list = items + categories.map { CategoryItem(it.id, it.name.orEmpty(), type) }
            runOnMain(SubmitDialogListJob(this@VodDialog, list, null))
        }
    }
}
