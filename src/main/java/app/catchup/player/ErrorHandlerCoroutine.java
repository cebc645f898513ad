/*
 * A two-argument suspend lambda that takes a Throwable and hands an ErrorDialogAction, built from
 * the fragment and that error, to UiUtils.execute, then finishes with Unit. invoke builds a fresh
 * instance through create, stores the error in that instance, and runs its body at once with Unit
 * as the resume value.
 */
package app.catchup.player;

import common.Support;

import kotlin.coroutines.Continuation;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import app.ui.dialog2.UiUtils;

public final class ErrorHandlerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object error;
    public final CatchupPlayerFragment fragment;

    public ErrorHandlerCoroutine(CatchupPlayerFragment catchupPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = catchupPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorHandlerCoroutine errorHandlerCoroutine = new ErrorHandlerCoroutine(this.fragment, continuation);
        // The error is kept on the new instance because invokeSuspend reads it from this field,
        // not from its argument.
        errorHandlerCoroutine.error = obj;
        return errorHandlerCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Throwable, so any other type fails with ClassCastException
        // before the dialog action is built.
        return ((ErrorHandlerCoroutine) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Support.throwOnFailure(obj);
        Throwable error = (Throwable) this.error;
        UiUtils.execute(new ErrorDialogAction(this.fragment, error, 0));
        return Unit.INSTANCE;
    }
}
