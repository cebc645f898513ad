package app.catchup.player;

import android.text.format.DateUtils;
import android.widget.TextView;

import common.Support;

import coroutines.Continuation;

import databinding.CatchupPlayerBinding;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;
import fr.selleren.atv.ui.views.VodSlider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import scopes.CoroutineScope;

import time.Duration;

import ui.BaseCatchupFragment;

/**
 * Pushes a playback position and duration, in milliseconds, to the slider and the time labels.
 */
public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2 {
    public final long durationMs;
    public final CatchupPlayerFragment fragment;
    public final long positionMs;

    public ProgressUpdateCoroutine(CatchupPlayerFragment catchupPlayerFragment, long j, long j2, Continuation continuation) {
        super(2, continuation);
        this.fragment = catchupPlayerFragment;
        this.positionMs = j;
        this.durationMs = j2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressUpdateCoroutine(this.fragment, this.positionMs, this.durationMs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TextView textView;
        Support.throwOnFailure(obj);
        BaseCatchupFragment baseCatchupFragment = this.fragment;
        CatchupPlayerBinding catchupPlayerBinding = (CatchupPlayerBinding) baseCatchupFragment.binding;
        long j = this.durationMs;
        long j2 = this.positionMs;
        // Each view lookup tolerates a missing binding, so an update arriving after the views are
        // gone does nothing.
        if (catchupPlayerBinding != null) {
            VodSlider vodSlider = catchupPlayerBinding.slider;
            if (vodSlider != null) {
                // The stored position and duration are refreshed even while seeking. This keeps
                // the slider's values current once the drag ends.
                vodSlider.position = j2;
                vodSlider.duration = j;
                // While the user drags the slider, its drawn progress is left alone so the thumb
                // is not pulled back.
                if (!vodSlider.seeking) {
                    vodSlider.updateProgress(j2, j);
                }
            }
        }
        CatchupPlayerBinding catchupPlayerBinding2 = (CatchupPlayerBinding) baseCatchupFragment.binding;
        TextView textView2 = catchupPlayerBinding2 != null ? catchupPlayerBinding2.positionLabel : null;
        if (textView2 != null) {
            // formatElapsedTime takes whole seconds. For example, 3 725 000 ms becomes 3725 s,
            // shown as "1:02:05".
            textView2.setText(DateUtils.formatElapsedTime(Duration.j(j)));
        }
        CatchupPlayerBinding catchupPlayerBinding3 = (CatchupPlayerBinding) baseCatchupFragment.binding;
        if (catchupPlayerBinding3 != null) {
            textView = catchupPlayerBinding3.durationLabel;
        } else {
            textView = null;
        }
        if (textView != null) {
            textView.setText(DateUtils.formatElapsedTime(Duration.j(j2)));
        }
        return Unit.INSTANCE;
    }
}
