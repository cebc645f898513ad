/*
 * Coroutine body that calls refresh on its VodDetailsLoader and returns that call's result as its
 * own.
 */
package vod.details;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshVodCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VodDetailsLoader owner;

    public RefreshVodCoroutine(VodDetailsLoader loader, Continuation completion) {
        super(2, completion);
        this.owner = loader;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each continuation gets a new instance bound to the same loader, and the value argument
        // is ignored.
        return new RefreshVodCoroutine(owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshVodCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The loader's refresh result is passed through unchanged.
        return owner.refresh();
    }
}
