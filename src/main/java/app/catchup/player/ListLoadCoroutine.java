package app.catchup.player;

import common.Support;

import kotlin.coroutines.Continuation;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import app.ui.dialog2.UiUtils;

/**
 * Fills the fragment's rows adapter with the given items, diffed with the shared item diff.
 */
public final class ListLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatchupPlayerFragment fragment;
    public final List items;

    public ListLoadCoroutine(CatchupPlayerFragment catchupPlayerFragment, List list, Continuation continuation) {
        super(2, continuation);
        this.fragment = catchupPlayerFragment;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListLoadCoroutine(this.fragment, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Support.throwOnFailure(obj);
        // Unlike the list adapter update, the rows adapter is given the item diff, which compares the
        // items.
        this.fragment.rowsAdapter.setItems(this.items, UiUtils.ITEM_DIFF);
        return Unit.INSTANCE;
    }
}
