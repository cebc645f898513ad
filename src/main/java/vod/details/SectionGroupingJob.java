/*
 * Splits the episode list into runs of equal season and publishes one SectionHeader per run to the
 * owner's headersAdapter, with the full list going to episodesAdapter. On the first load, while
 * initialSelectionDone is false and the list is non-empty, it also asks the episodes grid to
 * select the element chosen by CommonUtils.pickElement.
 */
package vod.details;

import fr.selleren.atv.ui.views.VerticalGrid;

import fr.selleren.atv.databinding.EpisodesBinding;
import resume.ResumeHandle;
import coroutine.SuspendBlock;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import listing.SectionHeader;
import model.Episode;
import model.RuntimeChecks;
import kotlin.ranges.IntRange;
import app.ui.dialog2.UiUtils;
import util.CommonUtils;

public final class SectionGroupingJob extends SuspendBlock implements Function2 {
    public final List $items;
    public final EpisodesFragment owner;

    public SectionGroupingJob(List list, EpisodesFragment episodesFragment, ResumeHandle continuation2) {
        super(2, continuation2);
        this.$items = list;
        this.owner = episodesFragment;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        return new SectionGroupingJob(this.$items, this.owner, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SectionGroupingJob) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        ArrayList headers = new ArrayList();
        List items = this.$items;
        int size = items.size();
        int start = 0;
        // Consecutive items sharing the same season become one header covering their index range
        for (int index = 0; index < size; index++) {
            Episode episode = (Episode) items.get(index);
            // The last item always closes the open run. Example: seasons 1,1,2,2,2,1 give headers
            // 1 for 0..1, 2 for 2..4 and 1 for 5..5, so a season split by another season appears
            // twice. A single item gives one header covering 0..0.
            if (index == items.size() - 1) {
                headers.add(new SectionHeader(Integer.valueOf(episode.season), new IntRange(start, index)));
            } else {
                int next = index + 1;
                Episode nextEpisode = (Episode) items.get(next);
                int season = episode.season;
                if (season != nextEpisode.season) {
                    headers.add(new SectionHeader(Integer.valueOf(season), new IntRange(start, index)));
                    // The next run starts at the item after the season change.
                    start = next;
                }
            }
        }
        EpisodesFragment fragment = this.owner;
        // Headers go through UiUtils.ITEM_DIFF so unchanged headers are kept; episodes get a null
        // callback, which makes leanback's ArrayObjectAdapter clear and re-add every item.
        fragment.headersAdapter.setItems(headers, UiUtils.ITEM_DIFF);
        fragment.episodesAdapter.setItems(items, null);
        // An empty list yields no headers and skips the initial selection.
        if (!fragment.initialSelectionDone && !items.isEmpty()) {
            // indexOf returns the first equal element, so with duplicates the earliest position is
            // chosen; a negative result skips the selection.
            int indexOf = items.indexOf(CommonUtils.pickElement(items));
            if (indexOf >= 0) {
                EpisodesBinding binding = (EpisodesBinding) fragment.gridBinding;
                if (binding != null) {
                    VerticalGrid grid = binding.episodesGrid;
                    if (grid != null) {
                        UiUtils.withView(grid, new SelectIndexTask(indexOf, fragment));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
