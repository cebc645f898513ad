package app.browse;

import fr.selleren.atv.scenes.root.RootScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Returns the current value of the fragment's root state, cast to RootScreenState.
 */
public final class RootStateJob extends coroutine.SuspendBlock implements Function2 {
    public final BrowseFragment this$0;

    public RootStateJob(BrowseFragment browseFragment, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.this$0 = browseFragment;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new RootStateJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RootStateJob) create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        // A value of another type would throw ClassCastException.
        return (RootScreenState) this.this$0.rootState.getValue();
    }
}
