/*
 * Points a leanback ItemBridgeAdapter at the owning BrowseFragment's row adapter as a one-shot
 * coroutine step. invoke copies the captured adapter and fragment into a new job through create
 * and runs invokeSuspend, which makes the swap.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplyAdapterJob extends coroutine.SuspendBlock implements Function2 {
    public final androidx.leanback.widget.ItemBridgeAdapter adapter;
    public final BrowseFragment owner;

    public ApplyAdapterJob(androidx.leanback.widget.ItemBridgeAdapter bridgeAdapter, BrowseFragment browseFragment, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.adapter = bridgeAdapter;
        this.owner = browseFragment;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new ApplyAdapterJob(this.adapter, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyAdapterJob) create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        androidx.leanback.widget.ItemBridgeAdapter adapter = this.adapter;
        // rowAdapter is read when the job runs, not when it is built, so the bridge gets whatever
        // row adapter the fragment holds at that moment.
        adapter.setAdapter(this.owner.rowAdapter);
        return Unit.INSTANCE;
    }
}
