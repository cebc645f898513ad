package app.replay;

import fr.selleren.atv.scenes.root.replay.ReplayFragment;

import java.util.List;

import androidx.leanback.widget.b_2;
import app.cards.CardDiffs;
import app.diff.ItemDiffCallback;
import cf.d_2;
import ef.h_2;
import ic.z_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Submits a new list of replay rows to the fragment's rows adapter.
 */
public final class BindReplayRowsLambda extends h_2 implements Function2 {
    public final ReplayFragment fragment;
    public final List rows;

    public BindReplayRowsLambda(ReplayFragment fragment, List list, d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.rows = list;
    }

    @Override
    public final d_2 create(Object value, d_2 completion) {
        return new BindReplayRowsLambda(this.fragment, this.rows, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BindReplayRowsLambda) create((yh.z_2) p1, (d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        z_2.i0(result);
        b_2 rowsAdapter = this.fragment.rowsAdapter;
        // The item diff lets the adapter compare the new list with the current one, updating
        // changed rows instead of rebuilding all of them.
        ItemDiffCallback diff = CardDiffs.itemDiff;
        rowsAdapter.e(this.rows, diff);
        return Unit.INSTANCE;
    }
}
