/*
 * Stores a long option in the option preferences as the second long value; each run writes the
 * captured value once and completes without suspending.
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

public final class SecondLongOptionSetter extends SuspendingLambda implements Function1<Object, Object> {
    public final long value;
    public final OptionPreferences preferences;

    /**
     * The value is captured at construction because the function's only argument is the
     * completion; create copies it into each fresh instance.
     */
    public SecondLongOptionSetter(OptionPreferences optionPreferences, long value, Continuation continuation) {
        super(1, continuation);
        this.preferences = optionPreferences;
        this.value = value;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SecondLongOptionSetter(this.preferences, this.value, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completion) {
        return ((SecondLongOptionSetter) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The write that follows casts preferences to OptionPreferencesStore, so any other
        // OptionPreferences implementation fails with ClassCastException.
        RuntimeChecks.throwOnFailure(result);
        ((OptionPreferencesStore) this.preferences).setSecondLong(this.value);
        return Unit.INSTANCE;
    }
}
