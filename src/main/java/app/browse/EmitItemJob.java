/*
 * Pushes each PageData value into the VodViewModel's pageData holder as a coroutine step. invoke
 * casts its first argument to PageData and passes it to create, which stores it in item on a new
 * job. invokeSuspend then sets that stored value.
 */
package app.browse;

import fr.selleren.atv.scenes.vod.VodViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import paging.PageData;

public final class EmitItemJob extends coroutine.SuspendBlock implements Function2 {
    /**
     * Set only by create and not by the constructor, so a job built directly holds null until
     * create fills it.
     */
    public Object item;
    public final VodViewModel viewModel;

    public EmitItemJob(VodViewModel vodViewModel, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.viewModel = vodViewModel;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        EmitItemJob emitItemJob = new EmitItemJob(this.viewModel, continuation);
        emitItemJob.item = obj;
        return emitItemJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmitItemJob) create((PageData) obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        PageData pageData = (PageData) this.item;
        this.viewModel.pageData.setValue(pageData);
        return Unit.INSTANCE;
    }
}
