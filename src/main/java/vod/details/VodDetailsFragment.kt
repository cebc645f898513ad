/*
 * Drives the details screen of one film or series. onViewCreated starts the view model's load from
 * the kind and id that create put in the arguments, adds DetailsPage, and turns each loaded
 * details value into rows for itemsAdapter and a backdrop image. The selected row and the episodes
 * focus are combined into one flag that runs the fade jobs. Errors from the view model are shown
 * once. The child fragments reach viewModel, itemsAdapter, play and collect through this fragment,
 * and collect ties each flow to the view's lifecycle.
 */
package vod.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.os.bundleOf
import ic.ContentType
import app.media.MovieInfo
import app.media.SeriesInfo
import app.ui.dialog2.UiUtils
import app.ui.dialog2.runOnMain
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import fr.selleren.atv.databinding.CoverBinding
import fr.selleren.atv.scenes.vod_details.VodDetailsViewModel
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import model.Episode
import model.Title
import model.VodItem
import ui.BaseCatchupFragment
import viewnav.ViewNav

/** Hands out the diff the details rows are submitted with. */
object DiffProvider {
    fun itemDiff(): DiffCallback<Any> = UiUtils.ITEM_DIFF
}

/**
 * The details screen of a film or a series: its backdrop under the rows (header with Play, footer)
 * of [DetailsPage], and for a series its episodes by season. Play opens the VOD player.
 */
class VodDetailsFragment : BaseCatchupFragment<CoverBinding>(CoverBinding::inflate) {
    /**
     * Scoped to this fragment, so DetailsPage and EpisodesFragment share this instance through it.
     */
    val viewModel: VodDetailsViewModel by viewModels()

    /** The rows of the details page. */
    @JvmField
    val itemsAdapter = ArrayObjectAdapter(DetailsRowPresenter { play(null) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        viewModel.load(args.getSerializable(KIND) as ContentType, args.getLong(ID))
        // Without a loader nothing is added or collected and the screen stays empty.
        val loader = viewModel.loader ?: return
        // After recreation the fragment manager restores DetailsPage itself, so it is added only
        // on a first creation.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(binding!!.pageContainer.id, DetailsPage()).commitNow()
        }
        collect(loader.details.filterNotNull()) { details ->
            runOnMain(AdapterUpdateJob(this@VodDetailsFragment, rows(details), null))
            runOnMain(ImageLoadJob(this@VodDetailsFragment, backdrop(details), null))
        }
        @Suppress("UNCHECKED_CAST")
        val scrolled = combine(viewModel.selectedRow.map { it > 0 }, viewModel.episodesFocused, BooleanOrJob(null) as suspend (Boolean, Boolean) -> Boolean)
        // distinctUntilChanged lets the fades run only when the flag flips, not on every row
        // change.
        collect(scrolled.distinctUntilChanged()) {
            runOnMain(FadeInJob(this@VodDetailsFragment, it, null))
            runOnMain(FadeOutJob(this@VodDetailsFragment, it, null))
        }
        collect(viewModel.error.filterNotNull()) {
            UiUtils.showError(this@VodDetailsFragment, it)
            // Clearing the error keeps a restarted collection from showing it again.
            viewModel.error.value = null
        }
    }

    /** Plays [episode], or the film, or a series' first episode. */
    fun play(episode: Episode?) {
        when (val details = viewModel.loader?.details?.value) {
            is MovieInfo -> open(VodItem(Title(details.movie.name, null), details.movie), null)
            is SeriesInfo -> {
                // With no episode given, the first season in the map's order that has episodes
                // supplies its first one; a series without any episode plays nothing.
                val chosen = episode ?: details.seasons.entries.firstOrNull { it.value.isNotEmpty() }
                    ?.let { (season, episodes) -> Episode(season.toInt(), episodes.first()) } ?: return
                // trim drops the trailing space left by an empty title: season 1, episode 3 and
                // title "" give "S1 E3".
                val subtitle = "S${chosen.season} E${chosen.number} ${chosen.entry.title}".trim()
                open(VodItem(Title(details.series.name, subtitle), chosen.entry), chosen)
            }
            else -> return
        }
    }

    private fun open(item: VodItem, episode: Episode?) =
        ViewNav.findNavigator(requireView()).open(VodPlayerFragment.create(item, episode))

    /**
     * For a film the facts are the first four characters of the release date, the genres and the
     * length in minutes (5_400_000 ms gives "90 min"), and the footer date is when it was added,
     * or epoch 0 when unknown. For a series the facts end with the season count, and the footer
     * date is the latest last_modification_date over all episodes, or 0 when none has one. Any
     * other details yield no rows.
     */
    private fun rows(details: Any): List<DetailsItem> = when (details) {
        is MovieInfo -> listOf(
            DetailsHeader(provider(), details.movie.name, details.model.cover, details.model.long_description, listOf(PLAY),
                listOfNotNull(details.releaseDate?.take(4), details.model.genres, details.model.duration_in_milliseconds?.let { "${it / 60_000} min" })),
            DetailsFooter(listOfNotNull(details.audio?.let { listOfNotNull(it.codec, it.layout.label()).joinToString(" ") }), emptyList<String>(),
                Instant.fromEpochMilliseconds(details.movie.added ?: 0)),
        )
        is SeriesInfo -> listOf(
            DetailsHeader(provider(), details.series.name, details.series.cover, details.model.long_description ?: details.series.model.description,
                listOf(PLAY), listOfNotNull(details.releaseDate?.take(4), details.model.genre, "${details.seasons.size} seasons")),
            DetailsFooter(emptyList<String>(), emptyList<String>(),
                Instant.fromEpochMilliseconds(details.seasons.values.flatten().maxOfOrNull { it.model.last_modification_date ?: 0 } ?: 0)),
        )
        else -> emptyList()
    }

    /**
     * The backdrop falls back to the cover when none is set.
     */
    private fun backdrop(details: Any): String? = when (details) {
        is MovieInfo -> details.model.backdrop ?: details.model.cover
        is SeriesInfo -> details.series.model.backdrop ?: details.series.cover
        else -> null
    }

    private fun provider() = SplashRTX.selectedDnsName ?: ""

    /**
     * Collection starts each time the view reaches STARTED and is cancelled when it drops below
     * that, so action runs again on a state flow's current value after every restart.
     */
    internal fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
        }
    }

    companion object {
        private const val PLAY = "Play"

        @JvmField
        val diffProvider = DiffProvider

        private const val KIND = "kind"
        /**
         * KIND and ID are the argument keys that create writes and onViewCreated reads.
         */
        private const val ID = "id"

        /** The details screen of the film or series of that kind and id. */
        @JvmStatic
        fun create(kind: ContentType, id: Long) = VodDetailsFragment().apply { arguments = bundleOf(KIND to kind, ID to id) }
    }
}
