package app.browse

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.lifecycleScope
import app.settings.tasks.ActionItem
import app.ui.dialog2.runOnMain
import core.CatalogItem
import fr.selleren.atv.databinding.FragmentOtherVodSourcesBinding
import kotlinx.coroutines.launch

/**
 * A list dialog: a title over a list of items (catalog items as text cards, action items as
 * button cards) and a close button. Opened over the root screen by the navigator, it closes with
 * BACK or [dismiss]. With [onPick] set, OK on a catalog item hands the item to it and closes.
 */
open class ItemScreen : DialogFragment() {
    @JvmField
    val itemsAdapter = ArrayObjectAdapter(Cards)

    /**
     * These three are read in onViewCreated, so they must be set before the screen is shown; later
     * changes are not displayed.
     */
    var title: CharSequence = ""
    var items: List<Any> = emptyList()
    var onPick: ((CatalogItem) -> Unit)? = null

    protected var binding: FragmentOtherVodSourcesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        OtherVodSourcesInflater(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.dialogTitle.text = title
        binding.list.adapter = ItemBridgeAdapter(itemsAdapter)
        // The interceptor sees keys before the list. Returning false leaves the key to the list.
        binding.list.setOnKeyInterceptListener { event -> pick(event) }
        binding.close.setOnClickListener { dismiss() }
        viewLifecycleOwner.lifecycleScope.launch { runOnMain(SubmitListJob(this@ItemScreen, items, null)) }
        binding.list.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that key handling after the view is gone finds no list and does nothing.
        binding = null
    }

    /** OK on a catalog item picks it (when something takes the pick). */
    private fun pick(event: KeyEvent): Boolean {
        if (onPick == null || !isOk(event.keyCode)) return false
        val list = binding?.list ?: return false
        // selectedPosition can be -1 or past the end, so an out-of-range position gives null
        // instead of throwing.
        val item = itemsAdapter.takeIf { list.selectedPosition in 0 until it.size() }?.get(list.selectedPosition)
        if (item !is CatalogItem) return false
        // Only the first key-down picks. The up and the repeats are still consumed (true), so OK
        // never reaches the list as well.
        if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
            viewLifecycleOwner.lifecycleScope.launch { runOnMain(DismissDialogJob(this@ItemScreen, item, null)) }
        }
        return true
    }

    private fun isOk(keyCode: Int) = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER

    /** Closes the list: it leaves the back stack it was opened on (as a window dialog, it closes). */
    override fun dismiss() {
        // Shown as a window, it uses the dialog's own dismiss. Otherwise it pops the back stack,
        // and only while added.
        if (showsDialog) super.dismiss() else if (isAdded) parentFragmentManager.popBackStack()
    }

    /** Catalog items as text cards, action items as button cards. */
    private object Cards : PresenterSelector() {
        private val text = TextItemBinder()
        private val button = ImageItemBinder()

        /**
         * Anything not an ActionItem, catalog items included, gets a text card.
         */
        override fun getPresenter(item: Any?): Presenter = if (item is ActionItem) button else text

        override fun getPresenters(): Array<Presenter> = arrayOf(text, button)
    }
}
