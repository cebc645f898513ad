package lambdas;

import kotlin.coroutines.Continuation;

/** The name the files give Kotlin's {@link kotlin.coroutines.jvm.internal.SuspendLambda}: a Java coroutine body extends it. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation<Object> completion) {
        // arity, the lambda's parameter count, goes unchanged to Kotlin's SuspendLambda.
        super(arity, completion);
    }
}
