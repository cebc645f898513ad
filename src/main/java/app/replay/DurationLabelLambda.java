/*
 * Shows a captured duration in the duration row of a time info fragment's view binding, using the
 * text from TimeFormats.formatDuration. It runs as a two-argument suspend lambda. invoke ignores
 * the scope argument, copies the fragment and duration onto a new instance bound to the caller's
 * continuation, and runs it at once.
 */
package app.replay;

import fr.selleren.atv.databinding.TimeInfoBinding;
import app.format.TimeFormats;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DurationLabelLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long duration;
    public final TimeInfoFragment fragment;

    public DurationLabelLambda(TimeInfoFragment fragment, long duration, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.duration = duration;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DurationLabelLambda(this.fragment, this.duration, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DurationLabelLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TimeInfoBinding binding = (TimeInfoBinding) this.fragment.binding;
        // A null binding means there is no view to write into. The lambda then returns Unit
        // without showing the duration and does not try again.
        if (binding == null) {
            return Unit.INSTANCE;
        }
        binding.durationRow.getBinding().text.setText(TimeFormats.formatDuration(this.duration));
        return Unit.INSTANCE;
    }
}
