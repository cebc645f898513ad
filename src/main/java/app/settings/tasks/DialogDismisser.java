/*
 * Coroutine body that pops the back stack of a page's parent fragment manager, which closes that
 * page; it runs to completion without suspending.
 */
package app.settings.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import lambdas.SuspendingLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DialogDismisser extends SuspendingLambda implements Function2<Object, Object, Object> {
    public final DismissiblePage page;

    public DialogDismisser(DismissiblePage dismissiblePage, Continuation continuation) {
        // Arity 2 matches Function2: the coroutine scope plus the completion continuation.
        super(2, continuation);
        this.page = dismissiblePage;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DialogDismisser(this.page, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance tied to the given completion and runs its body at
        // once, with Unit as the resumed value; the scope argument is only cast, not kept.
        return ((DialogDismisser) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        this.page.getParentFragmentManager().popBackStack();
        return Unit.INSTANCE;
    }
}
