/*
 * Moves the EPG source shown on an EpgSourcePage 15 minutes later each time it runs, by publishing
 * an adjusted copy of the page's current source to its state flow. The work is done in one
 * synchronous step, and the task never suspends.
 */
package app.settings.tasks;

import fr.selleren.atv.scenes.settings.EpgSourcePage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import common.EpgSourceConfig;
import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.flow.MutableStateFlow;
import lambdas.SuspendingLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import units.Durations;

public final class EpgSourceRefresher extends SuspendingLambda implements Function1<Object, Object> {
    public final EpgSourcePage page;

    public EpgSourceRefresher(EpgSourcePage epgSourcePage, Continuation continuation) {
        super(1, continuation);
        this.page = epgSourcePage;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new EpgSourceRefresher(this.page, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completion) {
        return ((EpgSourceRefresher) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        EpgSourcePage epgSourcePage = this.page;
        MutableStateFlow sourceState = epgSourcePage.sourceState;
        // The copy is based on this source, while the offset comes from a second getSource call;
        // both reads happen before the state is replaced.
        EpgSourceConfig source = epgSourcePage.getSource();
        // Example: an offset of 30 minutes becomes 45 after one run and 60 after two; nothing here
        // limits the total.
        long offset = epgSourcePage.getSource().getOffset();
        // Publishes a copy of the source with its offset moved 15 minutes on (mask 95 keeps every
        // other value of the source and takes the new offset)
        sourceState.setValue(EpgSourceConfig.copy(source, null, null, 0L, null, 0L, Durations.plus(offset, Durations.toDuration(15, DurationUnit.MINUTES)), 95));
        return Unit.INSTANCE;
    }
}
