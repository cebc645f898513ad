/*
 * Applies a new list of home screen items for the HomeUiPage: it publishes the list to the page's
 * homeItems state, then saves the same list to the app preferences store.
 */
package app.settings.tasks;

import fr.selleren.atv.scenes.settings.HomeUiPage;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import lambdas.SuspendingLambda;
import kotlinx.coroutines.CoroutineScope;
import store.AppPreferencesStore;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HomeUiListUpdater extends SuspendingLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final HomeUiPage page;

    /**
     * The list is kept by reference, so the same object goes to the state and to the store.
     */
    public HomeUiListUpdater(HomeUiPage homeUiPage, List list, Continuation continuation) {
        super(2, continuation);
        this.page = homeUiPage;
        this.items = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HomeUiPage homeUiPage = this.page;
        return new HomeUiListUpdater(homeUiPage, this.items, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((HomeUiListUpdater) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        HomeUiPage homeUiPage = this.page;
        // The state is set before the store write, so if the store update throws, the page still
        // holds the new list; the store must be an AppPreferencesStore for the cast that follows.
        homeUiPage.homeItems.setValue(this.items);
        ((AppPreferencesStore) homeUiPage.preferences.getValue()).homeItems.update(this.items);
        return Unit.INSTANCE;
    }
}
