/*
 * Replaces the items of the BrowseFragment's page adapter with a captured list as a one-shot
 * coroutine step. invoke rebuilds the job through create and runs invokeSuspend. That method
 * passes the list to setItems, with UiUtils.ITEM_DIFF as the comparison.
 */
package app.browse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostListJob extends coroutine.SuspendBlock implements Function2 {
    /**
     * Held by reference and handed on to each job that create makes.
     */
    public final List items;
    public final BrowseFragment owner;

    public PostListJob(BrowseFragment browseFragment, List list, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = browseFragment;
        this.items = list;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new PostListJob(this.owner, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostListJob) 
                create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        this.owner.pageAdapter.setItems(this.items, app.ui.dialog2.UiUtils.ITEM_DIFF);
        return Unit.INSTANCE;
    }
}
