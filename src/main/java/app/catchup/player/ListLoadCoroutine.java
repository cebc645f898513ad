package app.catchup.player;

import common.Support;

import coroutines.Continuation;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import scopes.CoroutineScope;

import ui.Ui;

/**
 * Fills the fragment's rows adapter with the given items, using the shared Ui presenter.
 */
public final class ListLoadCoroutine extends SuspendLambda implements Function2 {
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
        // Unlike the list adapter update, the rows adapter is given Ui.presenter to render the
        // items.
        this.fragment.rowsAdapter.setItems(this.items, Ui.presenter);
        return Unit.INSTANCE;
    }
}
