/*
 * Replaces the items of a VodDialog's items adapter with a captured list as a one-shot coroutine
 * step. invoke rebuilds the job through create and runs invokeSuspend, which makes that single
 * setItems call.
 */
package app.browse;

import fr.selleren.atv.scenes.vod.VodDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubmitDialogListJob extends coroutine.SuspendBlock implements Function2 {
    public final VodDialog dialog;
    public final List items;

    public SubmitDialogListJob(VodDialog vodDialog, List list, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.dialog = vodDialog;
        this.items = list;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new SubmitDialogListJob(this.dialog, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitDialogListJob) 
                create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        // null is passed as the second argument, where PostListJob and PostTitleListJob pass a
        // diff callback.
        this.dialog.itemsAdapter.setItems(this.items, null);
        return Unit.INSTANCE;
    }
}
