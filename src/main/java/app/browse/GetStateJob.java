/*
 * Returns the result of the owning BrowseFragment's buildState as a one-shot coroutine step.
 * invoke makes a new job through create with the given continuation and runs invokeSuspend, whose
 * return value is that state rather than Unit.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GetStateJob extends coroutine.SuspendBlock implements Function2 {
    public final BrowseFragment owner;

    public GetStateJob(BrowseFragment browseFragment, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = browseFragment;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new GetStateJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetStateJob) create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        return this.owner.buildState();
    }
}
