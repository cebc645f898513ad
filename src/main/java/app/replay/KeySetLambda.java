package app.replay;

import java.util.Map;

import cf.d_2;
import ef.h_2;
import ic.z_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Maps an incoming map to its key set; the result is whatever keySet() returns, not a copy.
 */
public final class KeySetLambda extends h_2 implements Function2 {
    public Object map;

    public KeySetLambda(d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        KeySetLambda lambda = new KeySetLambda(continuation);
        lambda.map = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KeySetLambda) create((Map) obj, (d_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        z_2.i0(result);
        return ((Map) this.map).keySet();
    }
}
