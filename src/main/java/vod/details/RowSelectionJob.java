/*
 * Publishes the row that became selected in the episodes list. If the row's item is a
 * SectionHeader, it becomes the owner's selectedHeader; otherwise the selected header is cleared
 * to null.
 */
package vod.details;

import resume.ResumeHandle;
import coroutine.SuspendBlock;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import listing.SectionHeader;
import model.RuntimeChecks;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RowSelectionJob extends SuspendBlock implements Function2 {
    /**
     * Holds the argument handed to invoke, which is read back as the selected row's view holder.
     */
    public Object L$0;
    public final EpisodesFragment owner;

    public RowSelectionJob(EpisodesFragment episodesFragment, ResumeHandle continuation2) {
        super(2, continuation2);
        this.owner = episodesFragment;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        RowSelectionJob rowSelectionJob = new RowSelectionJob(this.owner, continuation2);
        // The first argument is kept because invokeSuspend needs the row.
        rowSelectionJob.L$0 = obj;
        return rowSelectionJob;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RowSelectionJob) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        androidx.leanback.widget.ItemBridgeAdapter.ViewHolder row = (androidx.leanback.widget.ItemBridgeAdapter.ViewHolder) this.L$0;
        EpisodesFragment episodesFragment = this.owner;
        MutableStateFlow selectedHeader = episodesFragment.selectedHeader;
        Object item = row.getItem();
        // A row holding any other item type sets null; an argument that is not a view holder fails
        // the cast above with ClassCastException.
        selectedHeader.setValue(item instanceof SectionHeader ? (SectionHeader) item : null);
        return Unit.INSTANCE;
    }
}
