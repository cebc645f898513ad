package vod.details;

import java.util.List;

import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that replaces the items shown by the player fragment.
 */
public final class SubmitListAction extends ef.h_2 implements Function2 {

    public final List items;
    public final VodPlayerFragment fragment;

    public SubmitListAction(VodPlayerFragment fragment, List items, cf.d_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final cf.d_2 create(Object value, cf.d_2 completion) {
        SubmitListAction copy = new SubmitListAction(fragment, items, completion);
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SubmitListAction) create((yh.z_2) p1, (cf.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        df.a_2 suspended = df.a_2.COROUTINE_SUSPENDED;
        ic.z_2.i0(result);
        // The whole list is submitted at once with a null second argument; the adapter must
        // already exist.
        this.fragment.itemsAdapter.e(this.items, null);
        return Unit.INSTANCE;
    }
}
