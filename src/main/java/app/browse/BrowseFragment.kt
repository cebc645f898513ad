package app.browse

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import adapters.PlaceholderAdapter
import app.media.CatalogQuery
import app.media.Sources
import app.settings.tasks.ActionItem
import app.settings.tasks.ScreenCompanion
import app.tv.cards.HomeLoader
import app.tv.cards.HomeRow
import app.tv.cards.HomeRows
import app.tv.cards.RowBinder
import app.tv.cards.VodCards
import app.tv.cards.refreshTask
import app.ui.dialog2.UiUtils
import app.ui.dialog2.asFlow
import app.ui.dialog2.runOnMain
import auth.util.FirebaseAuthHelper
import com.olympusoft.iptvFLUTV.R
import core.Category
import core.ExitEvent
import core.ItemScope
import core.ScopeContext
import ec.RowItem
import fr.selleren.atv.databinding.FragmentRootTvBinding
import fr.selleren.atv.scenes.root.RootScreenState
import fr.selleren.atv.scenes.vod.VodDialog
import fr.selleren.atv.scenes.vod.VodViewModel
import ic.ContentType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import model.HeaderItem
import paging.PageData
import store.AppPreferencesStore
import tasks.CategoryBuilder
import ui.BaseCatchupFragment
import uistate.CategoryItem
import uistate.LoadedState
import uistate.ScreenState
import viewnav.ViewNav

/**
 * The browse screen of a root-screen section. Created for a content type (the "type" argument, see
 * FirebaseAuthHelper.createWithType) it shows the chosen category of that type as a grid of cards
 * under the category's title; LEFT out of the grid opens the categories. Without a type it is
 * Home: one column of rows of cards, with the details of the focused card in the header.
 */
class BrowseFragment : BaseCatchupFragment<FragmentRootTvBinding>(FragmentRootTvInflater) {
    companion object {
        @JvmField
        val COMPANION = ScreenCompanion()

        /** Cards per row of a content type's grid. */
        const val COLUMNS = 5
    }

    /** The content type browsed; none on Home. */
    val type: ContentType? get() = arguments?.getSerializable("type") as ContentType?

    /** The cards the grid shows while a category loads. */
    @JvmField
    val placeholderAdapter = PlaceholderAdapter()

    /** The cards of the category shown. */
    @JvmField
    val rowAdapter = ArrayObjectAdapter(VodCards)

    /** Home's rows. */
    @JvmField
    val pageAdapter = ArrayObjectAdapter(RowBinder(::onExit))

    /** The details of the card focused for the header (none: the header is empty). */
    @JvmField
    val itemsFlow = MutableStateFlow<HeaderItem?>(null)

    /** True while the category's items load. */
    @JvmField
    val loadingState = MutableStateFlow(false)

    /** The grid position selected. */
    @JvmField
    val pageIndex = MutableStateFlow(0)

    /** Whether the selection is past the grid's first row. */
    @JvmField
    val atLastPage = MutableStateFlow(false)

    @JvmField
    val rootState: Lazy<RootScreenState> = activityViewModels()

    private val viewModel by lazy {
        // Keyed per content type, with Home as "home", so each section keeps its own view model in
        // the activity's store instead of sharing one.
        ViewModelProvider(requireActivity())["browse:" + (type?.name ?: "home"), VodViewModel::class.java]
    }
    private val bridge = ItemBridgeAdapter()
    private var loading: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // The kept grid position, read once here before anything is shown. It is handed to restore
        // on the first showing only.
        val saved = viewModel.state.value
        // Home is one column of rows, while a content type is a grid of COLUMNS cards.
        binding.grid.setNumColumns(if (type == null) 1 else COLUMNS)
        binding.grid.adapter = bridge
        binding.grid.setOnExitListener(::onExit)
        // Focus arriving on the root goes on to the grid.
        binding.root.onGainFocus = { binding.grid.requestFocus() }
        // The view's lifecycle scope, so every collector below stops when the view is destroyed,
        // even if the fragment lives on.
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { ColumnCountObserver(this@BrowseFragment, this) }
        scope.launch { GridColumnsFallbackCollector(this@BrowseFragment, this) }
        scope.launch { GridColumnsCollector(this@BrowseFragment, binding.grid.asFlow(), this) }
        scope.launch { LoadingStateObserver(this@BrowseFragment) }
        scope.launch { ItemsObserver(this@BrowseFragment) }
        scope.launch { binding.grid.asFlow().collectLatest { HorizontalGridFocusCollector(this@BrowseFragment, it) } }
        scope.launch { VodModelCollector(this@BrowseFragment, viewModel) }
        // [type] reads the arguments on every call, so a local copy is needed for the null check
        // to hold.
        val type = type
        if (type == null) showHome(saved) else showType(type, saved)
    }

    /** Home: the rows of [HomeRows], built with [CategoryBuilder]; each row loads its own cards. */
    private fun showHome(saved: Int?) {
        bridge.setAdapter(pageAdapter)
        viewLifecycleOwner.lifecycleScope.launch {
            AppPreferencesStore.of(requireContext()).homeRows.collectLatest { chosen ->
                try {
                    // With no saved choice of rows (null), Home shows the default rows.
                    val data = chosen?.map(HomeRows::itemOf) ?: HomeRows.defaults(requireContext())
                    val categories = ArrayList<Category>()
                    runOnMain(CategoryBuilder(categories, data, ScopeContext(HomeLoader(this)), ItemScope(), null))
                    val rows = categories.map { HomeRow(it) }
                    runOnMain(PostListJob(this@BrowseFragment, rows, null))
                    // Launched inside this collectLatest block, so a new choice of rows cancels
                    // the loads of the old rows.
                    rows.forEach { launch(block = it.refreshTask()) }
                    restore(saved)
                } catch (e: Exception) {
                    // Cancellation is rethrown so collectLatest can replace the block. Only real
                    // failures reach the error display.
                    if (e is CancellationException) throw e
                    UiUtils.showError(this@BrowseFragment, e)
                }
            }
        }
    }

    /** A content type: the category chosen in the root screen's state (at first, the first one). */
    private fun showType(type: ContentType, saved: Int?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val chosen = (runOnMain(RootStateJob(this@BrowseFragment, null)) as RootScreenState).category(type)
            var restoring = saved
            chosen.collectLatest { category ->
                if (category == null) {
                    // With no category yet, the first one of the type is chosen. Setting chosen
                    // emits again and this block runs with it. An empty list leaves nothing
                    // chosen.
                    Sources.catalog.categories(type)
                        .onSuccess { all -> all.firstOrNull()?.let { chosen.value = CategoryItem(it.id, it.name.orEmpty(), type) } }
                        .onFailure { UiUtils.showError(this@BrowseFragment, it) }
                    return@collectLatest
                }
                val state = runOnMain(GetStateJob(this@BrowseFragment, null)) as ScreenState
                runOnMain(ApplyFilterJob(this@BrowseFragment, state, null))
                // Waits for the load that applyState started, so the saved position is selected
                // among the loaded cards, not the placeholders.
                loading?.join()
                restore(restoring)
                // Only the first category restores the kept position; categories picked later get
                // restore(null).
                restoring = null
            }
        }
    }

    /** The state of the category chosen. */
    fun buildState(): ScreenState = LoadedState(rootState.value.category(type!!).value!!)

    /** Shows the state's category: its title and placeholders, then its cards once loaded. */
    fun applyState(state: ScreenState) {
        val binding = binding ?: return
        val category = (state as LoadedState).category
        // A newer state cancels the unfinished load, so cards of an older category never replace
        // the current ones.
        loading?.cancel()
        loading = viewLifecycleOwner.lifecycleScope.launch {
            loadingState.value = true
            try {
                runOnMain(BindTitleJob(binding, state, bridge, this@BrowseFragment, null))
                // The page kept in the view model is reused only when it belongs to this same
                // category; otherwise it is fetched.
                val page = viewModel.pageData.value?.takeIf { it.category == category } ?: load(category)
                runOnMain(PostTitleListJob(this@BrowseFragment, page.items, null))
                runOnMain(ApplyAdapterJob(bridge, this@BrowseFragment, null))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                UiUtils.showError(this@BrowseFragment, e)
            } finally {
                // In finally, so the loading flag clears on success, failure and cancellation
                // alike.
                loadingState.value = false
            }
        }
    }

    /** Loads the category's items from the portal and keeps them in the view model. */
    private suspend fun load(category: CategoryItem): PageData {
        // getOrThrow turns a failed fetch into the exception that applyState catches and shows.
        val entries = Sources.catalog.fetch(CatalogQuery.of(category.type, category.id)).getOrThrow()
        val page = PageData(category, entries.map { RowItem(it) })
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        flowOf(page).collect(EmitItemJob(viewModel, null) as suspend (PageData) -> Unit)
        return page
    }

    /** Selects the saved grid position once the grid is laid out with its items. */
    private suspend fun restore(saved: Int?) {
        val binding = binding ?: return
        runOnMain(ScrollToJob(binding, saved, viewModel, null))
    }

    /** LEFT out of a content type's grid opens its categories. */
    fun onExit(event: ExitEvent) {
        // Home has no categories to open.
        val type = type ?: return
        if (event != ExitEvent.Left || binding == null) return
        val dialog = VodDialog()
        dialog.type = type
        dialog.title = getString(R.string.categories)
        // Live is left out, and so is the type shown, which leaves the other of films and series
        // to switch to.
        dialog.items = ContentType.values().filter { it != ContentType.Live && it != type }.map { other ->
            ActionItem(getString(if (other == ContentType.Series) R.string.series else R.string.movies), iconOf(other)) {
                dialog.dismiss()
                // Swaps this fragment in its container for a browse screen of the other type.
                parentFragmentManager.beginTransaction().replace(id, FirebaseAuthHelper.createWithType(other)).commit()
            }
        }
        // The pick updates the root state's category, which showType collects and shows.
        dialog.onPick = { rootState.value.category(type).value = it as CategoryItem }
        ViewNav.findNavigator(requireView()).open(dialog)
    }

    private fun iconOf(type: ContentType) = if (type == ContentType.Series) R.drawable.ic_series else R.drawable.ic_movies
}
