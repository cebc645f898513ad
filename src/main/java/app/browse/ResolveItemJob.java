/*
 * Maps a CatalogItem to whatever UiUtils.resolve returns for it, as a coroutine step. invoke casts
 * its first argument to CatalogItem, and create stores it in item on a new job. invokeSuspend then
 * returns the resolved value instead of Unit.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResolveItemJob extends coroutine.SuspendBlock implements Function2 {
    public Object item;

    public ResolveItemJob(resume.ResumeHandle continuation) {
        super(2, continuation);
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        ResolveItemJob resolveItemJob = new ResolveItemJob(continuation);
        resolveItemJob.item = obj;
        return resolveItemJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveItemJob) create((core.CatalogItem) obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        return app.ui.dialog2.UiUtils.resolve((core.CatalogItem) this.item);
    }
}
