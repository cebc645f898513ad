/*
 * Reacts to the outcome of an EPG source operation, held as a kotlin.Result value. On success it
 * closes the page by popping the parent back stack; on failure it shows the stored exception on
 * that page.
 */
package app.settings.tasks;

import fr.selleren.atv.scenes.settings.EpgSourcePage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.Result;
import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import lambdas.SuspendingLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ui.dialog2.UiUtils;

public final class EpgSourceResultNotifier extends SuspendingLambda implements Function2<Object, Object, Object> {
    public final EpgSourcePage page;
    public final Object result;

    /**
     * result is the raw Result payload: either the success value or a Result.Failure wrapper.
     */
    public EpgSourceResultNotifier(Object result, EpgSourcePage epgSourcePage, Continuation continuation) {
        super(2, continuation);
        this.page = epgSourcePage;
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EpgSourceResultNotifier(this.result, this.page, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((EpgSourceResultNotifier) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(value);
        Object outcome = this.result;
        // Anything that is not a Result.Failure, null included, counts as success.
        boolean succeeded = !(outcome instanceof Result.Failure);
        EpgSourcePage epgSourcePage = this.page;
        if (succeeded) {
            epgSourcePage.getParentFragmentManager().popBackStack();
        } else {
            // The error display goes through UiUtils.post instead of running inline; the lambda
            // captures the page and the failure, so it can still read them when it runs later.
            UiUtils.post(() -> UiUtils.showError(epgSourcePage, ((Result.Failure) outcome).exception));
        }
        return Unit.INSTANCE;
    }
}
