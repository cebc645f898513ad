/*
 * Replaces the items of the BrowseFragment's row adapter with a captured list as a one-shot
 * coroutine step. invoke rebuilds the job through create and runs invokeSuspend, which calls
 * setItems with the diff callback from BrowseFragment.COMPANION.
 */
package app.browse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostTitleListJob extends coroutine.SuspendBlock implements Function2 {
    public final List items;
    public final BrowseFragment owner;

    public PostTitleListJob(BrowseFragment browseFragment, List list, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = browseFragment;
        this.items = list;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new PostTitleListJob(this.owner, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostTitleListJob) 
                create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        // Unlike PostListJob, this targets rowAdapter, the same adapter that BindTitleJob clears
        // and ApplyAdapterJob attaches.
        this.owner.rowAdapter.setItems(this.items, BrowseFragment.COMPANION.diffCallback());
        return Unit.INSTANCE;
    }
}
