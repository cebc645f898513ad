/*
 * A suspend body that stores the playlist page's flag through AppPreferencesStore, using the
 * page's context. create copies page and flag into a fresh instance bound to the given
 * continuation, and invoke runs that copy's invokeSuspend.
 */
package app.settings.tasks;

import fr.selleren.atv.scenes.settings.PlaylistPage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import common.RuntimeChecks;
import lambdas.SuspendingLambda;
import store.AppPreferencesStore;

/**
 * Suspend body that stores the playlist page's flag in the app preferences.
 */
public final class PlaylistFlagUpdate extends SuspendingLambda implements Function1<Object, Object> {
    public final boolean flag;
    public final PlaylistPage page;

    public PlaylistFlagUpdate(PlaylistPage playlistPage, boolean flag, Continuation continuation) {
        super(1, continuation);
        this.page = playlistPage;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new PlaylistFlagUpdate(this.page, this.flag, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completion) {
        // A new instance is made for each call, so the stored flag is fixed when the body is
        // built.
        return ((PlaylistFlagUpdate) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RuntimeChecks.throwOnFailure(result);
        // requireContext throws if the page is no longer attached to a context.
        AppPreferencesStore.of(this.page.requireContext()).setPlaylistFlag(this.flag);
        return Unit.INSTANCE;
    }
}
