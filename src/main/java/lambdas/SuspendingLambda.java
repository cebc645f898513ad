package lambdas;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** The base of the settings tasks written as Java coroutine bodies: Kotlin's own SuspendLambda. */
public abstract class SuspendingLambda extends SuspendLambda {
    protected SuspendingLambda(int arity, Continuation<Object> completion) {
        // The single-type import wins over lambdas.SuspendLambda, so this extends Kotlin's class
        // directly.
        super(arity, completion);
    }
}
