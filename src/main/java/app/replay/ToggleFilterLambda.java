/*
 * Runs as a three-argument suspend lambda whose behaviour is fixed by kind at construction. invoke
 * never runs on the receiving instance itself. It builds a new instance bound to the continuation
 * passed as the third argument and stores the first argument, a Boolean, in flag and the second in
 * value. It then calls invokeSuspend on that instance, which returns a Boolean for kind 0 and a
 * new list of ContentRow for other kinds.
 */
package app.replay;

import java.util.ArrayList;
import java.util.List;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.flow.FilteredFlow;
import app.model.ContentRow;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;

/**
 * Two bodies share this class, chosen by kind: 0 computes a visibility flag from a selected holder, any
 * other value maps content rows through a filtered flow.
 */
public final class ToggleFilterLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Copied from the first invoke argument; a null there fails when it is unboxed to boolean.
     */
    public boolean flag;
    /**
     * Holds the second invoke argument: an ItemBridgeAdapter.ViewHolder, possibly null, for kind
     * 0, and a List of ContentRow otherwise.
     */
    public Object value;
    public final int kind;

    public ToggleFilterLambda(int kind, Continuation continuation) {
        super(3, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    boolean enabled = (Boolean) obj;
                    ItemBridgeAdapter.ViewHolder adapter = (ItemBridgeAdapter.ViewHolder) obj2;
                    Continuation continuation = (Continuation) obj3;
                    ToggleFilterLambda toggleFilterLambda = new ToggleFilterLambda(0, continuation);
                    toggleFilterLambda.flag = enabled;
                    toggleFilterLambda.value = adapter;
                    return toggleFilterLambda.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    boolean enabled = (Boolean) obj;
                    List list = (List) obj2;
                    Continuation continuation = (Continuation) obj3;
                    // Every nonzero kind is built as kind 1, which then takes the default branch
                    // of invokeSuspend.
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
                    ResultKt.throwOnFailure(obj);
                    // With the flag on, a holder at position 0 gives false, an unbound holder
                    // reporting -1 also gives false, and position 2 gives true. With the flag off
                    // the result is true whatever is selected.
                    boolean enabled = this.flag;
                    // No selected holder counts as visible, so the flag can only hide the view once a
                    // holder is selected and its position is the first one.
                    RecyclerView.ViewHolder holder = (ItemBridgeAdapter.ViewHolder) this.value;
                    // Visible unless the flag is on and the first position is selected.
                    return !enabled || holder == null || holder.getAbsoluteAdapterPosition() > 0;
                }
            default:
                {
                    ResultKt.throwOnFailure(obj);
                    boolean enabled = this.flag;
                    Iterable rows = (List) this.value;
                    // The capacity is the input's size when it is a Collection and 10 otherwise.
                    // The input list itself is not modified.
                    ArrayList iterable = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                    for (ContentRow row : (Iterable<ContentRow>) rows) {
                        Flow items = row.items;
                        // Each row's items flow is wrapped in a FilteredFlow with the same flag,
                        // and the new ContentRow keeps the row's name and extra. Order and count
                        // are kept, so three input rows give three output rows.
                        FilteredFlow filtered = new FilteredFlow(items, enabled);
                        String name = row.name;
                        iterable.add(new ContentRow(filtered, name, row.extra));
                    }
                    return iterable;
                }
        }
    }
}
