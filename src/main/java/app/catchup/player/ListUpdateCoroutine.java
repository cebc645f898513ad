/*
 * A suspend lambda that, when run in a coroutine scope, hands the list it was built with to the
 * fragment's list adapter through setItems with no diff. create copies the fragment and list into
 * a new instance and ignores the scope argument. invoke runs that new instance's body at once.
 */
package app.catchup.player;

import common.Support;

import kotlin.coroutines.Continuation;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class ListUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatchupPlayerFragment fragment;
    public final List items;

    public ListUpdateCoroutine(CatchupPlayerFragment catchupPlayerFragment, List list, Continuation continuation) {
        super(2, continuation);
        this.fragment = catchupPlayerFragment;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope is not stored, so each run works only from the fragment and list held here.
        return new ListUpdateCoroutine(this.fragment, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Support.throwOnFailure(obj);
        // The whole list is swapped in at once. Passing null as the diff replaces all the old items with the
        // new items.
        this.fragment.listAdapter.setItems(this.items, null);
        return Unit.INSTANCE;
    }
}
