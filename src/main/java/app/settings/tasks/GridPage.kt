package app.settings.tasks

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import app.ui.dialog2.ValueDialogFragment
import app.ui.dialog2.attachedFragments
import app.ui.dialog2.layouts
import app.ui.dialog2.runOnMain
import app.ui.dialog2.waitStarted
import fr.selleren.atv.databinding.GridPageBinding
import fr.selleren.atv.scenes.settings.SettingsPages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.SettingsDestination
import ui.BaseCatchupFragment
import viewnav.ViewNav

/**
 * A settings page: a title over a grid of rows. Its tasks run while the grid is dimmed and deaf to
 * keys; a page opened over the root screen (one with a title) takes the focus when it starts.
 */
open class GridPage : BaseCatchupFragment<GridPageBinding>(GridPageBinding::inflate) {
    /**
     * Created with the page, so the rows survive view re-creation; a SectionLink's click opens its
     * destination's page.
     */
    protected val rows = ArrayObjectAdapter(SettingsRows.presenters(::openDestination))

    /** The title over the rows; none for the page shown inside a section. */
    protected open val pageTitle: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class must set up its part of the view before the grid is wired.
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.grid.adapter = ItemBridgeAdapter(rows)
        binding.title.text = pageTitle
        // A null title collapses the title view, so the rows move up.
        binding.title.visibility = if (pageTitle == null) View.GONE else View.VISIBLE
        val scope = viewLifecycleOwner.lifecycleScope
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = PlaceholderDispatcher(this, null) as suspend CoroutineScope.() -> Unit)
        // attachedFragments also reports dialogs restored with the page, so they reconnect to
        // onValueEntered.
        scope.launch { childFragmentManager.attachedFragments().collect(::onChildAttached) }
        // Only a page with a title takes the focus; a page shown inside a section leaves the focus
        // where it is.
        if (pageTitle != null) {
            scope.launch {
                // the rows must be laid out before the grid can hand the focus to one of them
                binding.grid.layouts().first()
                // waitStarted holds the focus request until the page is started.
                waitStarted { binding.grid.requestFocus() }
            }
        }
    }

    /** Runs [task] while the grid is dimmed; the grid takes its keys back when it ends. */
    fun launchTask(task: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            runOnMain(GridDimmingToggle(this@GridPage, true, null))
            // finally lifts the dimming even when the task throws.
            try {
                task()
            } finally {
                runOnMain(GridDimmingToggle(this@GridPage, false, null))
            }
        }
    }

    /** Shows [list] as the page's rows, with a row that can take the focus selected. */
    protected fun showRows(list: List<Any>) {
        // DIFF matches rows by type and title, so unchanged rows keep their views and the
        // selection.
        rows.setItems(list, SettingsRows.DIFF)
        val grid = binding?.grid ?: return
        // getOrNull covers a list that has shrunk below the old position; a focusable row keeps
        // the selection.
        if (list.getOrNull(grid.selectedPosition)?.let(SettingsRows::isFocusable) != true) {
            val first = list.indexOfFirst(SettingsRows::isFocusable)
            // If no row can take the focus, the selection is left as it was.
            if (first >= 0) grid.selectedPosition = first
        }
    }

    /** Lets the user edit [value] in the value dialog; the text comes back to [onValueEntered] with [key]. */
    protected fun editValue(key: String, title: String, value: String) {
        // The key travels as the fragment tag and comes back to onValueEntered through
        // onChildAttached.
        ValueDialogFragment().apply { arguments = bundleOf("title" to title, "value" to value) }.show(childFragmentManager, key)
    }

    /** The text the value dialog opened with [key] returned. */
    protected open fun onValueEntered(key: String, value: String) {}

    /** A value dialog attached to the page (also one restored with it) answers to [onValueEntered]. */
    private fun onChildAttached(child: Fragment) {
        // A dialog without a tag never reports its text.
        if (child is ValueDialogFragment) child.listener = { text -> child.tag?.let { onValueEntered(it, text) } }
    }

    private fun openDestination(destination: SettingsDestination) = open(SettingsPages.pageFor(destination))

    /** Opens [page] over the root screen. */
    protected fun open(page: Fragment) = ViewNav.findNavigator(requireView()).open(page)
}
