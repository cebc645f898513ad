package app.replay;

import java.util.ArrayList;
import java.util.List;

import androidx.leanback.widget.c0_2;
import androidx.recyclerview.widget.f_2;
import app.flow.FilteredFlow;
import app.model.ContentRow;
import bi.i_2;
import cf.d_2;
import ef.h_2;
import ic.z_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import ze.o_2;

/**
 * Two bodies share this class, chosen by kind: 0 computes a visibility flag from an adapter, any
 * other value maps content rows through a filtered flow.
 */
public final class ToggleFilterLambda extends h_2 implements Function3 {
    public boolean flag;
    public Object value;
    public final int kind;

    public ToggleFilterLambda(int kind, d_2 continuation) {
        super(3, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call builds a fresh instance so flag and value are per-invocation; kind must be
        // copied so invokeSuspend takes the matching branch.
        switch (this.kind) {
            case 0:
                {
                    boolean enabled = (Boolean) obj;
                    c0_2 adapter = (c0_2) obj2;
                    d_2 continuation = (d_2) obj3;
                    ToggleFilterLambda toggleFilterLambda = new ToggleFilterLambda(0, continuation);
                    toggleFilterLambda.flag = enabled;
                    toggleFilterLambda.value = adapter;
                    return toggleFilterLambda.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    boolean enabled = (Boolean) obj;
                    List list = (List) obj2;
                    d_2 continuation = (d_2) obj3;
                    ToggleFilterLambda toggleFilterLambda = new ToggleFilterLambda(1, continuation);
                    toggleFilterLambda.flag = enabled;
                    toggleFilterLambda.value = list;
                    return toggleFilterLambda.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    z_2.i0(obj);
                    boolean enabled = this.flag;
                    // A null adapter counts as visible, so the filter can only hide a row once an
                    // adapter is present and reports zero items.
                    f_2 adapter = (c0_2) this.value;
                    // Visible unless the filter is on and the adapter is empty.
                    return !enabled || adapter == null || adapter.d() > 0;
                }
            default:
                {
                    z_2.i0(obj);
                    boolean enabled = this.flag;
                    Iterable rows = (List) this.value;
                    // Capacity is sized from the input rows, defaulting to 10 when the size is not
                    // known; output keeps input order and length.
                    ArrayList iterable = new ArrayList<>(o_2.F1(rows, 10));
                    for (ContentRow row : (Iterable<ContentRow>) rows) {
                        i_2 items = row.items;
                        // Every row is rewrapped, even when the filter is off, so downstream
                        // always receives FilteredFlow items carrying the current flag.
                        FilteredFlow filtered = new FilteredFlow(items, enabled);
                        String name = row.name;
                        iterable.add(new ContentRow(filtered, name, row.extra));
                    }
                    return iterable;
                }
        }
    }
}
