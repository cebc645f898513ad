package app.replay;

import j$.time.LocalDate;

import java.util.Set;

import cf.d_2;
import ef.h_2;
import ic.z_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ze.r_2;

/**
 * Picks a default selected date when none is set and publishes the available dates to the
 * fragment.
 */
public final class DateSelectionLambda extends h_2 implements Function2 {
    public final ReplayScheduleFragment fragment;
    public final Set availableDates;

    public DateSelectionLambda(ReplayScheduleFragment fragment, Set set, d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.availableDates = set;
    }

    @Override
    public final d_2 create(Object value, d_2 completion) {
        return new DateSelectionLambda(this.fragment, this.availableDates, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DateSelectionLambda) create((yh.z_2) p1, (d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        z_2.i0(result);
        ReplayScheduleFragment fragment = this.fragment;
        Object value = fragment.selectedDate.getValue();
        Set dates = this.availableDates;
        // An existing selection is kept even if it is not among the available dates.
        if (value == null) {
            fragment.selectedDate.l(r_2.Y1(dates));
        }
        // LocalDate.MIN is appended as an extra entry alongside the available dates before they
        // are handed to the dates adapter.
        LocalDate date = LocalDate.MIN;
        fragment.dates.e(r_2.n2(dates, q2.h_2.G0(date)), null);
        return Unit.INSTANCE;
    }
}
