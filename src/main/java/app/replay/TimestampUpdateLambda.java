/*
 * Shows one captured LocalDateTime in a time info fragment's date row and time row, formatting it
 * once with the fragment's dateFormatter and once with its timeFormatter. It runs as a
 * two-argument suspend lambda: invoke ignores the scope argument, builds a copy bound to the
 * caller's continuation, and runs it immediately.
 */
package app.replay;

import android.widget.TextView;

import fr.selleren.atv.databinding.TimeInfoBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimestampUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimeInfoFragment fragment;
    public final LocalDateTime time;

    public TimestampUpdateLambda(TimeInfoFragment fragment, LocalDateTime time, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.time = time;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TimestampUpdateLambda(this.fragment, this.time, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TimestampUpdateLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TimeInfoFragment fragment = this.fragment;
        TimeInfoBinding binding = (TimeInfoBinding) fragment.binding;
        // Without a binding neither row is touched, so this lambda never leaves the date updated
        // and the time stale, or the other way round.
        if (binding == null) {
            return Unit.INSTANCE;
        }
        TextView dateText = binding.dateRow.getBinding().text;
        DateTimeFormatter formatter = fragment.dateFormatter;
        // Both rows format this single value, so the date and the time shown always describe the
        // same moment.
        LocalDateTime time = this.time;
        dateText.setText(formatter.format(time));
        binding.timeRow.getBinding().text.setText(fragment.timeFormatter.format(time));
        return Unit.INSTANCE;
    }
}
