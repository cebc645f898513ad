/*
 * Replaces the items of an ItemScreen's items adapter with a captured list as a one-shot coroutine
 * step. invoke builds a new job through create with the given continuation and runs invokeSuspend,
 * which makes that single setItems call and returns Unit.
 */
package app.browse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubmitListJob extends coroutine.SuspendBlock implements Function2 {
    public final List items;
    public final ItemScreen owner;

    public SubmitListJob(ItemScreen itemScreen, List list, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = itemScreen;
        this.items = list;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new SubmitListJob(this.owner, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitListJob) 
                create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        // The second argument is null here, as in SubmitDialogListJob.
        this.owner.itemsAdapter.setItems(this.items, null);
        return Unit.INSTANCE;
    }
}
