package vod.details;

import java.util.List;

import continuation.Continuation2;
import coroutine.SuspendBlock;
import diffing.ItemDiff;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.RuntimeChecks;
import scope.TaskScope;
import suspension.SuspendMarker;

/**
 * Coroutine body that diffs the new item list into the details adapter.
 */
public final class AdapterUpdateJob extends SuspendBlock implements Function2 {
    public final VodDetailsFragment $owner;
    public final List $items;

    public AdapterUpdateJob(VodDetailsFragment owner, List list, Continuation2 continuation2) {
        super(2, continuation2);
        this.$owner = owner;
        this.$items = list;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new AdapterUpdateJob(this.$owner, this.$items, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AdapterUpdateJob) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(obj);
        androidx.leanback.widget.b_2 adapter = this.$owner.itemsAdapter;
        // The diff is taken from the shared provider, so the adapter updates only the items that
        // changed instead of reloading the whole list.
        ItemDiff itemDiff = VodDetailsFragment.diffProvider.itemDiff();
        adapter.e(this.$items, itemDiff);
        return Unit.INSTANCE;
    }
}
