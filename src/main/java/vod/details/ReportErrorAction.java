/*
 * Coroutine body that passes a captured Throwable to a VodDetailsViewModel. It wraps both in a
 * SetErrorTask and hands that task to UiUtils.execute. create and invoke build a new instance for
 * each continuation and run it at once.
 */
package vod.details;

import app.ui.dialog2.UiUtils;
import fr.selleren.atv.scenes.vod_details.VodDetailsViewModel;
import v0.SetErrorTask;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReportErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VodDetailsViewModel model;
    public final Throwable error;

    public ReportErrorAction(VodDetailsViewModel vm, Throwable error, Continuation cont) {
        super(2, cont);
        this.model = vm;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReportErrorAction(this.model, this.error, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReportErrorAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // No further work follows once execute returns, and the body completes with Unit.
        UiUtils.execute(new SetErrorTask(25, this.model, this.error));
        return Unit.INSTANCE;
    }
}
