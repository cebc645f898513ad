/*
 * Writes one position and duration sample to the player controls. The slider always gets both
 * values as fields, but its visual update runs only while the user is not dragging it, so a drag
 * in progress is not overwritten. The position and duration labels then get elapsed-time strings.
 * Each view is looked up again from the fragment's binding and skipped if the binding or the view
 * is null.
 */
package app.catchup.player;

import android.text.format.DateUtils;
import android.widget.TextView;

import common.Support;

import kotlin.coroutines.Continuation;

import fr.selleren.atv.databinding.PlayerControlsBinding;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;
import fr.selleren.atv.ui.views.VodSlider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import units.Durations;

import ui.BaseCatchupFragment;

/**
 * Pushes a playback position and duration (raw kotlin.time.Duration values) to the slider and the time labels.
 */
public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Both longs are raw Duration values, converted to whole seconds by Durations.toSeconds only
     * when formatted for the labels.
     */
    public final long duration;
    public final CatchupPlayerFragment fragment;
    public final long position;

    public ProgressUpdateCoroutine(CatchupPlayerFragment catchupPlayerFragment, long position, long duration, Continuation continuation) {
        super(2, continuation);
        this.fragment = catchupPlayerFragment;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressUpdateCoroutine(this.fragment, this.position, this.duration, continuation);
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
        PlayerControlsBinding catchupPlayerBinding = (PlayerControlsBinding) baseCatchupFragment.binding;
        long duration = this.duration;
        long position = this.position;
        if (catchupPlayerBinding != null) {
            VodSlider vodSlider = catchupPlayerBinding.slider;
            if (vodSlider != null) {
                // The fields are stored even while dragging, so the slider keeps the latest
                // sample. Only the redraw through update is held back.
                vodSlider.position = position;
                vodSlider.duration = duration;
                if (!vodSlider.dragging) {
                    vodSlider.update(position, duration);
                }
            }
        }
        // The binding is read again for each view, so each lookup sees the binding as it is at
        // that point.
        PlayerControlsBinding catchupPlayerBinding2 = (PlayerControlsBinding) baseCatchupFragment.binding;
        TextView textView2 = catchupPlayerBinding2 != null ? catchupPlayerBinding2.positionText : null;
        if (textView2 != null) {
            // formatElapsedTime takes whole seconds. For example, a Duration of 3725 s is
            // shown as "1:02:05".
            textView2.setText(DateUtils.formatElapsedTime(Durations.toSeconds(position)));
        }
        PlayerControlsBinding catchupPlayerBinding3 = (PlayerControlsBinding) baseCatchupFragment.binding;
        if (catchupPlayerBinding3 != null) {
            textView = catchupPlayerBinding3.durationText;
        } else {
            textView = null;
        }
        if (textView != null) {
            // The duration label uses the same whole-second formatting. A Duration of 90 s, for
            // example, shows as 01:30.
            textView.setText(DateUtils.formatElapsedTime(Durations.toSeconds(duration)));
        }
        return Unit.INSTANCE;
    }
}
