/*
 * Three-argument suspend lambda that returns the logical OR of its first two Boolean arguments;
 * for example, false and true give true.
 */
package vod.details;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import model.RuntimeChecks;

public final class BooleanOrJob extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean left;
    public boolean right;

    public BooleanOrJob(Continuation continuation2) {
        super(3, continuation2);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxing a null argument here throws NullPointerException.
        boolean z10 = (Boolean) obj;
        boolean z11 = (Boolean) obj2;
        Continuation continuation2 = (Continuation) obj3;
        // A new instance per call keeps left and right from carrying over between calls.
        BooleanOrJob booleanOrJob = new BooleanOrJob(continuation2);
        booleanOrJob.left = z10;
        booleanOrJob.right = z11;
        // The work finishes without suspending, so invoke returns the boxed Boolean directly.
        return booleanOrJob.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        return Boolean.valueOf(this.left || this.right);
    }
}
