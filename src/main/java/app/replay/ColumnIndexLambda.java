package app.replay;

import androidx.leanback.widget.c0_2;
import androidx.recyclerview.widget.f_2;
import bi.t1_2;
import cf.d_2;
import ef.h_2;
import fr.selleren.atv.scenes.root.replay.ReplayFragment;
import fr.selleren.atv.ui.views.VerticalGrid;
import ic.z_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Publishes the adapter's item count and whether it fills at least one grid row.
 */
public final class ColumnIndexLambda extends h_2 implements Function2 {
    public Object adapter;
    public final VerticalGrid grid;
    public final ReplayFragment fragment;

    public ColumnIndexLambda(VerticalGrid grid, ReplayFragment fragment, d_2 completion) {
        super(2, completion);
        this.grid = grid;
        this.fragment = fragment;
    }

    @Override
    public final d_2 create(Object value, d_2 completion) {
        ColumnIndexLambda lambda = new ColumnIndexLambda(this.grid, this.fragment, completion);
        lambda.adapter = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ColumnIndexLambda) create((c0_2) p1, (d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        z_2.i0(result);
        f_2 current = (c0_2) this.adapter;
        // Columns are read on each emission, so a changed column count is picked up by the next
        // adapter.
        int columnsCount = this.grid.getColumnsCount();
        ReplayFragment fragment = this.fragment;
        t1_2 itemCount = fragment.itemCount;
        int count = current.d();
        itemCount.l(new Integer(count));
        // True when count is at least columnsCount; for 4 columns, 4 items gives true and 3 gives
        // false.
        Boolean hasFullRow = current.d() > columnsCount - 1;
        fragment.hasFullRow.l(hasFullRow);
        return Unit.INSTANCE;
    }
}
