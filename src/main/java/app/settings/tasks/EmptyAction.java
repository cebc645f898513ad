/*
 * Suspending action of one argument that does nothing and finishes at once with Unit; it serves as
 * a task body that has no work to do.
 */
package app.settings.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import lambdas.SuspendingLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EmptyAction extends SuspendingLambda implements Function1<Object, Object> {
    public EmptyAction(Continuation continuation) {
        super(1, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new EmptyAction(continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completion) {
        // Builds the new instance directly instead of through create; either way a fresh instance
        // is bound to the completion.
        return new EmptyAction((Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
