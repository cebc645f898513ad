package app.settings.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import common.RuntimeChecks;
import coroutine.Continuation2;
import lambdas.SuspendingLambda;
import scopes.CoroutineScope;
import suspension.CoroutineSingletons;

/**
 * Coroutine body that asks the grid page to launch an EmptyAction, so the launch goes through its
 * usual path with no work.
 */
public final class PlaceholderDispatcher extends SuspendingLambda implements Function2 {
    public final GridPage page;

    public PlaceholderDispatcher(GridPage gridPage, Continuation2 continuation) {
        super(2, continuation);
        this.page = gridPage;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new PlaceholderDispatcher(this.page, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((PlaceholderDispatcher) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown here, before the launch.
        RuntimeChecks.throwOnFailure(result);
        // Passing null as the continuation gives the action no parent frame; the page's launcher
        // runs it on its own.
        this.page.launchTask(new EmptyAction(null));
        return Unit.INSTANCE;
    }
}
