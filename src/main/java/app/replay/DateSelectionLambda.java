/*
 * Fills the schedule fragment's date list from a captured set of available dates and chooses a
 * default date when none is selected. It runs as a two-argument suspend lambda: invoke ignores the
 * scope argument, makes a copy bound to the caller's continuation, and runs invokeSuspend straight
 * away.
 */
package app.replay;

import java.time.LocalDate;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public final class DateSelectionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplayScheduleFragment fragment;
    public final Set availableDates;

    public DateSelectionLambda(ReplayScheduleFragment fragment, Set set, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.availableDates = set;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DateSelectionLambda(this.fragment, this.availableDates, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DateSelectionLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ReplayScheduleFragment fragment = this.fragment;
        Object value = fragment.selectedDate.getValue();
        Set dates = this.availableDates;
        // Only an empty selection is filled. The set's first element in iteration order becomes
        // the selection, or it stays null if the set is empty, so an existing choice survives a
        // refresh.
        if (value == null) {
            fragment.selectedDate.setValue((LocalDate) CollectionsKt.firstOrNull(dates));
        }
        // LocalDate.MIN is put first, as an extra entry ahead of the available dates, before they
        // are handed to the dates adapter.
        LocalDate date = LocalDate.MIN;
        // With dates {D1, D2} the adapter receives [LocalDate.MIN, D1, D2]. Passing null instead
        // of a DiffCallback hands over the list without a diff callback.
        fragment.dates.setItems(CollectionsKt.plus(CollectionsKt.listOf(date), dates), null);
        return Unit.INSTANCE;
    }
}
