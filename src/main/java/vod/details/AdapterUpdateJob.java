/*
 * Coroutine block that swaps the list shown by the owner's itemsAdapter for the captured $items.
 * Leanback's ArrayObjectAdapter.setItems with a DiffCallback compares the old and new items and
 * sends only the changes, instead of clearing every row.
 */
package vod.details;

import java.util.List;

import resume.ResumeHandle;
import coroutine.SuspendBlock;
import androidx.leanback.widget.DiffCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.RuntimeChecks;

public final class AdapterUpdateJob extends SuspendBlock implements Function2 {
    public final VodDetailsFragment $owner;
    public final List $items;

    public AdapterUpdateJob(VodDetailsFragment owner, List list, ResumeHandle continuation2) {
        super(2, continuation2);
        this.$owner = owner;
        this.$items = list;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        // The first argument is ignored; the new instance keeps the owner and the list and binds
        // only the new continuation.
        return new AdapterUpdateJob(this.$owner, this.$items, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a fresh copy made by create, so this instance's own state is not
        // reused.
        return ((AdapterUpdateJob) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        androidx.leanback.widget.ArrayObjectAdapter adapter = this.$owner.itemsAdapter;
        DiffCallback itemDiff = VodDetailsFragment.diffProvider.itemDiff();
        adapter.setItems(this.$items, itemDiff);
        return Unit.INSTANCE;
    }
}
