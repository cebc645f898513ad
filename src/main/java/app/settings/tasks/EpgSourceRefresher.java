package app.settings.tasks;

import fr.selleren.atv.scenes.settings.EpgSourcePage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import common.EpgSourceConfig;
import common.RuntimeChecks;
import coroutine.Continuation2;
import duration.TimeSpan;
import duration.TimeSpanCompanion;
import duration.TimeSpanUnit;
import flows.MutableState;
import lambdas.SuspendingLambda;
import suspension.CoroutineSingletons;
import timeutil.Durations;

/**
 * Suspend body that moves the EPG source's time offset 15 minutes later and publishes the change.
 */
public final class EpgSourceRefresher extends SuspendingLambda implements Function1 {
    public final EpgSourcePage page;

    public EpgSourceRefresher(EpgSourcePage epgSourcePage, Continuation2 continuation) {
        super(1, continuation);
        this.page = epgSourcePage;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new EpgSourceRefresher(this.page, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completion) {
        return ((EpgSourceRefresher) create((Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        EpgSourcePage epgSourcePage = this.page;
        MutableState sourceState = epgSourcePage.sourceState;
        // The source is read twice, once for the copy and once for the offset; both reads must see
        // the same value.
        EpgSourceConfig source = epgSourcePage.getSource();
        // Example: an offset of 30 minutes becomes 45 minutes; repeated calls add 15 minutes each
        // time, with no upper bound here.
        long offset = epgSourcePage.getSource().offset;
        TimeSpanCompanion timeSpanCompanion = TimeSpan.Companion;
        // Publishes a copy of the source with its offset moved 15 minutes on
        sourceState.setValue(EpgSourceConfig.copy(source, null, null, 0L, null, 0L, TimeSpan.plus(offset, Durations.toTimeSpan(15, TimeSpanUnit.MINUTES)), 127));
        return Unit.INSTANCE;
    }
}
