/*
 * Coroutine body that replaces the contents of the fragment's itemsAdapter with a captured list in
 * one step. create copies fragment and items into a new instance for each continuation, and invoke
 * runs that instance immediately.
 */
package vod.details;

import java.util.List;

import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SubmitListAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List items;
    public final VodPlayerFragment fragment;

    public SubmitListAction(VodPlayerFragment fragment, List items, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SubmitListAction copy = new SubmitListAction(fragment, items, completion);
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SubmitListAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Unlike BindRowsAction, this call passes no DiffCallback. ArrayObjectAdapter therefore
        // replaces every item and reports a full change instead of computing a diff.
        this.fragment.itemsAdapter.setItems(this.items, null);
        return Unit.INSTANCE;
    }
}
