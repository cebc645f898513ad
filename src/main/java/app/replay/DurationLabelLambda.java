package app.replay;

import app.databinding.TimeInfoBinding;
import app.format.TimeFormats;
import cf.d_2;
import ef.h_2;
import ic.z_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Writes a formatted duration into the duration row of the fragment's binding.
 */
public final class DurationLabelLambda extends h_2 implements Function2 {
    public final long duration;
    public final TimeInfoFragment fragment;

    public DurationLabelLambda(TimeInfoFragment fragment, long duration, d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.duration = duration;
    }

    @Override
    public final d_2 create(Object value, d_2 completion) {
        return new DurationLabelLambda(this.fragment, this.duration, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DurationLabelLambda) create((yh.z_2) p1, (d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        z_2.i0(result);
        TimeInfoBinding binding = (TimeInfoBinding) this.fragment.binding;
        // A null binding means no view to update; the duration is dropped rather than deferred.
        if (binding == null) {
            return Unit.INSTANCE;
        }
        binding.durationRow.getBinding().text.setText(TimeFormats.formatDuration(this.duration));
        return Unit.INSTANCE;
    }
}
