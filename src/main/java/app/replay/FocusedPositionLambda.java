package app.replay;

import androidx.leanback.widget.c0_2;
import androidx.recyclerview.widget.f_2;
import bi.t1_2;
import cf.d_2;
import ef.h_2;
import ic.z_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Publishes each new adapter and its item count to the schedule fragment's observable holders.
 */
public final class FocusedPositionLambda extends h_2 implements Function2 {
    public Object adapter;
    public final ReplayScheduleFragment fragment;

    public FocusedPositionLambda(ReplayScheduleFragment fragment, d_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final d_2 create(Object value, d_2 completion) {
        FocusedPositionLambda lambda = new FocusedPositionLambda(this.fragment, completion);
        lambda.adapter = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FocusedPositionLambda) create((c0_2) p1, (d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        z_2.i0(result);
        f_2 current = (c0_2) this.adapter;
        ReplayScheduleFragment fragment = this.fragment;
        t1_2 itemCount = fragment.itemCount;
        // The count is published before the adapter, so observers of the adapter can already read
        // a matching item count.
        int count = current.d();
        itemCount.l(new Integer(count));
        fragment.adapter.l(current);
        return Unit.INSTANCE;
    }
}
