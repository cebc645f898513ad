/*
 * Each invoke receives an ItemBridgeAdapter.ViewHolder as its first argument and the continuation
 * as its second. create stores the holder on a new instance bound to that continuation, and
 * invokeSuspend on that instance writes into two MutableStateFlow fields of the schedule fragment.
 * The instance built by the constructor only serves as a factory for these copies.
 */
package app.replay;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Publishes each newly selected holder and its position to the schedule fragment's observable holders.
 */
public final class FocusedPositionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; on the constructed instance this stays null, and each copy carries
     * exactly one holder.
     */
    public Object holder;
    public final ReplayScheduleFragment fragment;

    public FocusedPositionLambda(ReplayScheduleFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        FocusedPositionLambda lambda = new FocusedPositionLambda(this.fragment, completion);
        // The holder goes onto the new instance, not onto this one, so one lambda can be invoked
        // for many selections without them overwriting each other.
        lambda.holder = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FocusedPositionLambda) create((ItemBridgeAdapter.ViewHolder) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RecyclerView.ViewHolder current = (ItemBridgeAdapter.ViewHolder) this.holder;
        ReplayScheduleFragment fragment = this.fragment;
        MutableStateFlow selectedPosition = fragment.selectedPosition;
        // The position is published before the holder, so observers of the holder can already read
        // a matching position.
        int position = current.getAbsoluteAdapterPosition();
        // A holder no longer bound to an adapter reports RecyclerView.NO_POSITION, which is -1,
        // and that value is published as is. A MutableStateFlow does not re-emit a value equal to
        // its current one, so reselecting the same index does not notify position observers again.
        selectedPosition.setValue(new Integer(position));
        fragment.selectedHolder.setValue((ItemBridgeAdapter.ViewHolder) current);
        return Unit.INSTANCE;
    }
}
