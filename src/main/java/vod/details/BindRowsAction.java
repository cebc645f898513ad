/*
 * Coroutine body that replaces the rows in the player fragment's rowsAdapter with a captured list.
 * create copies the fragment and rows into a new instance bound to the given continuation. invoke
 * runs that copy's invokeSuspend at once, which does its work in a single pass with no suspension
 * point.
 */
package vod.details;

import java.util.List;

import androidx.leanback.widget.ArrayObjectAdapter;
import app.ui.dialog2.UiUtils;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import androidx.leanback.widget.DiffCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BindRowsAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VodPlayerFragment fragment;
    public final List rows;

    public BindRowsAction(VodPlayerFragment fragment, List rows, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BindRowsAction(fragment, rows, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BindRowsAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so the adapter is never touched
        // after an error.
        ResultKt.throwOnFailure(result);

        ArrayObjectAdapter adapter = this.fragment.rowsAdapter;
        // The rows are diffed with the app's shared DiffCallback: only the rows that changed are
        // rebound.
        DiffCallback presenter = UiUtils.ITEM_DIFF;
        adapter.setItems(this.rows, presenter);
        return Unit.INSTANCE;
    }
}
