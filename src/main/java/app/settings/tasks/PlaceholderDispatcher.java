/*
 * Coroutine body for a GridPage that launches an EmptyAction through the page's launchTask, so the
 * page starts a task that does no work.
 */
package app.settings.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import lambdas.SuspendingLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PlaceholderDispatcher extends SuspendingLambda implements Function2<Object, Object, Object> {
    public final GridPage page;

    public PlaceholderDispatcher(GridPage gridPage, Continuation continuation) {
        super(2, continuation);
        this.page = gridPage;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PlaceholderDispatcher(this.page, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((PlaceholderDispatcher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        // EmptyAction returns Unit at once, so the launched task has no side effect; it gets a
        // null continuation, and this body returns right after making the call.
        this.page.launchTask(new EmptyAction(null));
        return Unit.INSTANCE;
    }
}
