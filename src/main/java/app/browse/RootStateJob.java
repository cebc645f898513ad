/*
 * One-shot coroutine step built around an owning BrowseFragment. invoke builds a new job through
 * create with the given continuation and runs invokeSuspend, which yields the value read from
 * rootState at that moment.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Returns the current value of the fragment's root state.
 */
public final class RootStateJob extends coroutine.SuspendBlock implements Function2 {
    public final BrowseFragment owner;

    public RootStateJob(BrowseFragment browseFragment, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = browseFragment;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new RootStateJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RootStateJob) create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        // The value is read when the job runs, not when it is built, so any change to rootState
        // made before then is seen.
        return this.owner.rootState.getValue();
    }
}
