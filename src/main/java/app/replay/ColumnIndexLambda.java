package app.replay;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import fr.selleren.atv.scenes.root.replay.ReplayFragment;
import fr.selleren.atv.ui.views.VerticalGrid;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Publishes the selected holder's position and whether the selection is past the first grid row.
 */
public final class ColumnIndexLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object holder;
    public final VerticalGrid grid;
    public final ReplayFragment fragment;

    public ColumnIndexLambda(VerticalGrid grid, ReplayFragment fragment, Continuation completion) {
        super(2, completion);
        this.grid = grid;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ColumnIndexLambda lambda = new ColumnIndexLambda(this.grid, this.fragment, completion);
        lambda.holder = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ColumnIndexLambda) create((ItemBridgeAdapter.ViewHolder) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RecyclerView.ViewHolder current = (ItemBridgeAdapter.ViewHolder) this.holder;
        // Columns are read on each emission, so a changed column count is picked up by the next
        // selection.
        int columnsCount = this.grid.getColumnsCount();
        ReplayFragment fragment = this.fragment;
        MutableStateFlow selectedPosition = fragment.selectedPosition;
        int position = current.getAbsoluteAdapterPosition();
        selectedPosition.setValue(new Integer(position));
        // True when the position is at least columnsCount; for 4 columns, position 4 gives true, 3 gives
        // false.
        Boolean pastFirstRow = current.getAbsoluteAdapterPosition() > columnsCount - 1;
        fragment.pastFirstRow.setValue(pastFirstRow);
        return Unit.INSTANCE;
    }
}
