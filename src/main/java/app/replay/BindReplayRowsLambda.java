/*
 * Replaces the replay fragment's row list with a captured list, as a two-argument suspend lambda.
 * invoke ignores its scope argument, creates a copy bound to the caller's continuation and runs it
 * immediately. The rows go to the fragment's rowsAdapter together with UiUtils.ITEM_DIFF. Only the
 * fragment and the list passed to the constructor are held.
 */
package app.replay;

import fr.selleren.atv.scenes.root.replay.ReplayFragment;

import java.util.List;

import androidx.leanback.widget.ArrayObjectAdapter;
import app.ui.dialog2.UiUtils;
import androidx.leanback.widget.DiffCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BindReplayRowsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplayFragment fragment;
    public final List rows;

    public BindReplayRowsLambda(ReplayFragment fragment, List list, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.rows = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BindReplayRowsLambda(this.fragment, this.rows, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BindReplayRowsLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in result is rethrown here, before the adapter is touched.
        ResultKt.throwOnFailure(result);
        ArrayObjectAdapter rowsAdapter = this.fragment.rowsAdapter;
        DiffCallback diff = UiUtils.ITEM_DIFF;
        // Because a DiffCallback is supplied, the adapter compares the old and new items and
        // reports changes item by item instead of resetting its whole content.
        rowsAdapter.setItems(this.rows, diff);
        return Unit.INSTANCE;
    }
}
