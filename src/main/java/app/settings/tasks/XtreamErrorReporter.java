/*
 * Shows a stored error on an XtreamCredentialsPage through UiUtils.showError; the error is
 * captured when the task is built and is shown once per run, without suspending.
 */
package app.settings.tasks;

import fr.selleren.atv.scenes.settings.XtreamCredentialsPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import lambdas.SuspendingLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ui.dialog2.UiUtils;

public final class XtreamErrorReporter extends SuspendingLambda implements Function2<Object, Object, Object> {
    public final Throwable error;
    public final XtreamCredentialsPage page;

    /**
     * Arity 2 fits Function2: the coroutine scope plus the completion; only the page and the error
     * are kept.
     */
    public XtreamErrorReporter(XtreamCredentialsPage xtreamCredentialsPage, Throwable error, Continuation continuation) {
        super(2, continuation);
        this.page = xtreamCredentialsPage;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        XtreamCredentialsPage xtreamCredentialsPage = this.page;
        return new XtreamErrorReporter(xtreamCredentialsPage, this.error, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((XtreamErrorReporter) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        // Shown directly in this body, whereas the EPG source notifier first hands showError to
        // UiUtils.post.
        UiUtils.showError(this.page, this.error);
        return Unit.INSTANCE;
    }
}
