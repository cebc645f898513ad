package app.settings.tasks;

import fr.selleren.atv.scenes.settings.RootPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import common.RuntimeChecks;
import coroutine.Continuation2;
import datetime.Timestamp;
import lambdas.SuspendingLambda;
import platform.NativeValueAccess;
import store.AppPreferencesStore;
import store.GeneralPreferences;
import suspension.CoroutineSingletons;

/**
 * Suspend body that stores a general boolean preference and then stamps the page's lastChange.
 */
public final class RootFlagToggle extends SuspendingLambda implements Function1 {
    public final boolean enabled;
    public final RootPage page;

    public RootFlagToggle(RootPage rootPage, boolean enabled, Continuation2 continuation) {
        super(1, continuation);
        this.page = rootPage;
        this.enabled = enabled;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new RootFlagToggle(this.page, this.enabled, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completion) {
        return ((RootFlagToggle) create((Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        // The preferences object must be an AppPreferencesStore; the cast throws otherwise.
        GeneralPreferences general = ((AppPreferencesStore) RootPage.getPreferences(this.page)).general;
        general.getClass();
        // Index 1 must stay in step with this flag's place in
        // GeneralPreferences.delegatedProperties.
        general.flag.setValue(general, Boolean.valueOf(this.enabled), GeneralPreferences.delegatedProperties[1]);
        // Records the moment of the change
        this.page.lastChange.setValue(new Timestamp(NativeValueAccess.systemInstant("systemUTC().instant()")));
        return Unit.INSTANCE;
    }
}
