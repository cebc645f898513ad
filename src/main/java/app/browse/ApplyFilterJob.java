/*
 * Hands a captured ScreenState to the owning BrowseFragment's applyState as a one-shot coroutine
 * step. invoke rebuilds the job through create with the given continuation and runs invokeSuspend,
 * which makes that single call and returns Unit.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplyFilterJob extends coroutine.SuspendBlock implements Function2 {
    public final BrowseFragment owner;
    public final uistate.ScreenState value;

    public ApplyFilterJob(BrowseFragment browseFragment, uistate.ScreenState screenState, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = browseFragment;
        this.value = screenState;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new ApplyFilterJob(this.owner, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyFilterJob) create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through core.Checks.throwOnFailure first, so applyState runs only
        // after that check returns.
        core.Checks.throwOnFailure(obj);
        this.owner.applyState(this.value);
        return Unit.INSTANCE;
    }
}
