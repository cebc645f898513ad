/*
 * Writes a boolean option to the option preferences as the third flag; each run applies the
 * captured value once and returns Unit without suspending.
 */
package app.settings.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import lambdas.SuspendingLambda;
import prefs.OptionPreferences;
import store.OptionPreferencesStore;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ThirdFlagOptionSetter extends SuspendingLambda implements Function1<Object, Object> {
    public final boolean enabled;
    public final OptionPreferences preferences;

    /**
     * The value is captured here because the function's only argument is the completion; create
     * passes it on to each fresh instance.
     */
    public ThirdFlagOptionSetter(OptionPreferences optionPreferences, boolean enabled, Continuation continuation) {
        super(1, continuation);
        this.preferences = optionPreferences;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ThirdFlagOptionSetter(this.preferences, this.enabled, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completion) {
        return ((ThirdFlagOptionSetter) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The write that follows casts preferences to OptionPreferencesStore, so any other
        // OptionPreferences implementation throws ClassCastException.
        RuntimeChecks.throwOnFailure(result);
        ((OptionPreferencesStore) this.preferences).setThirdFlag(this.enabled);
        return Unit.INSTANCE;
    }
}
