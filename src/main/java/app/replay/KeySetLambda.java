/*
 * Maps whatever Map it is invoked with to that map's key set, as a two-argument suspend lambda.
 * invoke stores the map on a fresh instance bound to the given continuation and runs it at once.
 */
package app.replay;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KeySetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Stays null on the constructed instance; only copies made by create hold a map.
     */
    public Object map;

    public KeySetLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        KeySetLambda lambda = new KeySetLambda(continuation);
        lambda.map = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Map fails here with ClassCastException before any
        // instance is built.
        return ((KeySetLambda) create((Map) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return ((Map) this.map).keySet();
    }
}
