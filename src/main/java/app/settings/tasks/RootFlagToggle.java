/*
 * Sets the general boolean flag in the app preferences of the settings root page, then stamps the
 * page's lastChange state with the current time.
 */
package app.settings.tasks;

import fr.selleren.atv.scenes.settings.RootPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import kotlinx.datetime.Clock;
import lambdas.SuspendingLambda;
import store.AppPreferencesStore;
import store.GeneralPreferences;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RootFlagToggle extends SuspendingLambda implements Function1<Object, Object> {
    public final boolean enabled;
    public final RootPage page;

    public RootFlagToggle(RootPage rootPage, boolean enabled, Continuation continuation) {
        super(1, continuation);
        this.page = rootPage;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RootFlagToggle(this.page, this.enabled, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completion) {
        return ((RootFlagToggle) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        GeneralPreferences general = ((AppPreferencesStore) RootPage.getPreferences(this.page)).general;
        // Dereferences general, so a null section fails here instead of partway through the write.
        general.getClass();
        // Index 1 of delegatedProperties is the property handed to the flag delegate. The
        // timestamp is set only after this write returns, so a failing write leaves lastChange
        // unchanged.
        general.flag.setValue(general, GeneralPreferences.delegatedProperties[1], Boolean.valueOf(this.enabled));
        // Records the moment of the change
        this.page.lastChange.setValue(Clock.System.INSTANCE.now());
        return Unit.INSTANCE;
    }
}
