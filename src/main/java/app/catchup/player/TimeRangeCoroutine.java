/*
 * A three-argument suspend lambda that pairs two Duration values into a kotlin Pair of boxed
 * Durations. invoke unwraps both arguments to raw longs with Durations.raw. toPair then builds a
 * new instance, stores the longs in first and second, and runs its body at once. The body boxes
 * the longs back and returns the Pair. Variant 0 keeps 0 on the new instance and any other value
 * becomes 1, but both produce the same Pair.
 */
package app.catchup.player;

import common.Support;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import lambdas.SuspendLambda;

import units.Durations;

import kotlin.Pair;

public final class TimeRangeCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int variant;
    /**
     * Filled only by toPair on the new instance, which is where invokeSuspend reads it.
     */
    public long first;
    public long second;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (variant) {
            case 0:
                return toPair(Durations.raw(obj), Durations.raw(obj2), (Continuation) obj3);
            default:
                return toPair(Durations.raw(obj), Durations.raw(obj2), (Continuation) obj3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long second = this.second;
        switch (variant) {
            case 0:
                Support.throwOnFailure(obj);
                return new Pair(Durations.box(this.first), Durations.box(second));
            default:
                Support.throwOnFailure(obj);
                return new Pair(Durations.box(this.first), Durations.box(second));
        }
    }

    public final Pair toPair(long first, long second, Continuation continuation) {
        switch (variant) {
            case 0:
                TimeRangeCoroutine timeRangeCoroutine = new TimeRangeCoroutine(0, continuation);
                timeRangeCoroutine.first = first;
                timeRangeCoroutine.second = second;
                // invokeSuspend is called directly with Unit, so the Pair comes back without
                // suspending, and the given continuation only reaches the constructor.
                return (Pair) timeRangeCoroutine.invokeSuspend(Unit.INSTANCE);
            default:
                TimeRangeCoroutine timeRangeCoroutine2 = new TimeRangeCoroutine(1, continuation);
                timeRangeCoroutine2.first = first;
                timeRangeCoroutine2.second = second;
                return (Pair) timeRangeCoroutine2.invokeSuspend(Unit.INSTANCE);
        }
    }

    public TimeRangeCoroutine(int variant, Continuation continuation) {
        super(3, continuation);
        this.variant = variant;
    }
}
