package listeners

import android.view.View
import app.settings.tasks.ActionItem

/** Runs the action of the item clicked. [kind] 1: an action item's button. */
class ActionClickListener(private val item: ActionItem, kind: Int) : View.OnClickListener {
    /**
     * The clicked view is not consulted; each click runs item.action once.
     */
    override fun onClick(view: View) {
        item.action()
    }
}
