/*
 * Saves the chosen backend option into the app preferences of the settings root page, writing it
 * through the store's preference delegate for the backend property.
 */
package app.settings.tasks;

import fr.selleren.atv.scenes.settings.RootPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import lambdas.SuspendingLambda;
import prefs.BackendOption;
import kotlin.reflect.KProperty;
import store.AppPreferencesStore;
import store.PreferenceDelegate;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RootBackendSetter extends SuspendingLambda implements Function1<Object, Object> {
    public final BackendOption backend;
    public final RootPage page;

    public RootBackendSetter(RootPage rootPage, BackendOption backendOption, Continuation continuation) {
        super(1, continuation);
        this.page = rootPage;
        this.backend = backendOption;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RootBackendSetter(this.page, this.backend, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completion) {
        return ((RootBackendSetter) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        // The preferences returned for the page must be an AppPreferencesStore, or this cast
        // throws.
        AppPreferencesStore preferences = (AppPreferencesStore) RootPage.getPreferences(this.page);
        // getClass only dereferences the store, so a null result fails here, before anything is
        // written.
        preferences.getClass();
        BackendOption backendOption = this.backend;
        RuntimeChecks.checkNotNullParameter(backendOption, "<set-?>");
        // Index 2 of delegatedProperties is the property handed to the delegate with this write;
        // the index must stay in step with the store's property list.
        KProperty property = AppPreferencesStore.delegatedProperties[2];
        PreferenceDelegate delegate = preferences.backend;
        // Both branches make the same setValue call, so the delegate kind does not change what is
        // written.
        switch (delegate.kind) {
            case 0:
                delegate.setValue(preferences, property, backendOption);
                break;
            default:
                delegate.setValue(preferences, property, backendOption);
                break;
        }
        return Unit.INSTANCE;
    }
}
