package fr.selleren.atv.scenes.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.media.Sources
import app.settings.tasks.CaptionRow
import app.settings.tasks.GridPage
import app.settings.tasks.HomeUiListUpdater
import app.settings.tasks.SectionHeader
import app.settings.tasks.ToggleRow
import com.olympusoft.iptvFLUTV.R
import ic.ContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import prefs.AppPreferences
import prefs.HomeRow
import store.AppPreferencesStore

/**
 * The rows of the Home section: the top films, the top series, and the categories of both (from
 * the portal, once logged in). Until rows are chosen, Home shows the top films and every category;
 * the rows switched on are then stored in the order they were chosen.
 */
class HomeUiPage : GridPage() {
    @JvmField
    val homeItems = MutableStateFlow<List<HomeRow>>(emptyList())

    @JvmField
    val preferences: Lazy<AppPreferences> = lazy { AppPreferencesStore.of(requireContext()) }

    /** The rows offered, by type; a type's categories come once the portal answers. */
    private val offered = MutableStateFlow<Map<ContentType, List<HomeRow>>>(emptyMap())
    private var note: String? = null

    override val pageTitle: String get() = getString(R.string.home_rows)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null means the user has never chosen rows.
        val stored = preferences.value.homeRows.value
        // Until the portal answers, each type offers only its top row.
        offered.value = TYPES.associateWith { listOf(top(it)) }
        homeItems.value = stored ?: listOf(top(ContentType.Movies))
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { combine(homeItems, offered) { chosen, choices -> rows(chosen, choices) }.collect(::showRows) }
        scope.launch {
            // Types are fetched one after another. A failed fetch counts as no categories, and
            // note keeps the last failure message.
            val categories = TYPES.associateWith { type ->
                Sources.catalog.categories(type)
                    .onFailure { note = it.message }
                    .getOrDefault(emptyList())
                    .map { HomeRow(type, it.id, it.name) }
            }
            // note is set before offered changes, so the rebuild this triggers already shows it.
            offered.value = TYPES.associateWith { listOf(top(it)) + categories.getValue(it) }
            // Only when nothing is stored: the default becomes top films plus every category of
            // both types.
            if (stored == null) homeItems.value = listOf(top(ContentType.Movies)) + categories.values.flatten()
        }
    }

    private fun rows(chosen: List<HomeRow>, choices: Map<ContentType, List<HomeRow>>): List<Any> = buildList {
        // associateWith keeps the order of TYPES, so films come before series.
        for ((type, rows) in choices) {
            add(SectionHeader(getString(if (type == ContentType.Movies) R.string.home_movies else R.string.home_series)))
            for (row in rows) {
                // Rows are matched by type and category id, not by title.
                add(ToggleRow(row.title, chosen.any { it.sameAs(row) }).apply { onToggle = { on -> choose(row, on) } })
            }
        }
        note?.let { add(CaptionRow(it)) }
    }

    /** Adds [row] at the end of the chosen rows, or takes it out. */
    @Suppress("UNCHECKED_CAST")
    private fun choose(row: HomeRow, on: Boolean) {
        // Removing the row first prevents duplicates. Switching a row back on moves it to the end.
        val chosen = homeItems.value.filterNot { it.sameAs(row) }
        val list = if (on) chosen + row else chosen
        viewLifecycleOwner.lifecycleScope.launch(block = HomeUiListUpdater(this, list, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Top rows have a null categoryId, so each type's top row matches by type alone.
     */
    private fun HomeRow.sameAs(other: HomeRow) = type == other.type && categoryId == other.categoryId

    /** The best rated items of [type]. */
    private fun top(type: ContentType) = HomeRow(type, null, getString(if (type == ContentType.Movies) R.string.home_top_movies else R.string.home_top_series))

    private companion object {
        val TYPES = listOf(ContentType.Movies, ContentType.Series)
    }
}
