/*
 * Receives boolean values for a PlaylistPage, one per call, and for each value launches a
 * PlaylistFlagUpdate task that carries it; the update itself runs as a separate task.
 */
package app.settings.tasks;

import fr.selleren.atv.scenes.settings.PlaylistPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import lambdas.SuspendingLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PlaylistFlagCollector extends SuspendingLambda implements Function2<Object, Object, Object> {
    /**
     * Filled in by create from the first argument; an instance made by the constructor alone keeps
     * it false.
     */
    public boolean flag;
    public final PlaylistPage page;

    public PlaylistFlagCollector(PlaylistPage playlistPage, Continuation continuation) {
        super(2, continuation);
        this.page = playlistPage;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PlaylistPage playlistPage = this.page;
        PlaylistFlagCollector playlistFlagCollector = new PlaylistFlagCollector(playlistPage, continuation);
        // The argument must be a non-null Boolean: null fails on unboxing, and any other type
        // fails on the cast.
        playlistFlagCollector.flag = ((Boolean) value).booleanValue();
        return playlistFlagCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        return ((PlaylistFlagCollector) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        PlaylistPage playlistPage = this.page;
        // The update gets a null continuation and carries only the page and this flag.
        playlistPage.launchTask(new PlaylistFlagUpdate(playlistPage, this.flag, null));
        return Unit.INSTANCE;
    }
}
