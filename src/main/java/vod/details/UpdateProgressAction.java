/*
 * Coroutine body that writes a captured position and duration into the player controls' VodSlider
 * and into the duration and position labels. When the slider exists, its position and duration
 * fields are always set, but its update call is skipped while it is being dragged. The labels show
 * the same values, converted by Durations.toSeconds and formatted by DateUtils.formatElapsedTime.
 * Each view lookup reads the fragment's binding again and skips that view if it is absent.
 */
package vod.details;

import android.text.format.DateUtils;
import android.widget.TextView;

import fr.selleren.atv.databinding.PlayerControlsBinding;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import fr.selleren.atv.ui.views.VodSlider;
import units.Durations;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that pushes playback position and duration, raw kotlin.time.Duration values, to the slider and
 * labels.
 */
public final class UpdateProgressAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VodPlayerFragment fragment;
    public final long position;
    public final long duration;

    public UpdateProgressAction(VodPlayerFragment fragment, long position, long duration, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UpdateProgressAction(
                this.fragment, this.position, this.duration, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateProgressAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PlayerControlsBinding binding = (PlayerControlsBinding) this.fragment.binding;
        if (binding != null) {
            VodSlider slider = binding.slider;
            if (slider != null) {
                // Setting these fields before the drag check keeps them current even when update
                // is skipped during a drag.
                slider.position = this.position;
                slider.duration = this.duration;
                // Leave the slider alone while the user is moving it
                if (!slider.dragging) {
                    slider.update(position, duration);
                }
            }
        }

        // The label updates do not depend on the slider, so both texts still change when the
        // slider is missing.
        binding = (PlayerControlsBinding) this.fragment.binding;
        TextView label = (binding == null) ? null : binding.durationText;
        if (label != null) {
            // Converted to whole seconds first; for example 1 h 2 min 5 s shows as 1:02:05.
            label.setText(DateUtils.formatElapsedTime(Durations.toSeconds(this.duration)));
        }

        binding = (PlayerControlsBinding) this.fragment.binding;
        label = (binding == null) ? null : binding.positionText;
        if (label != null) {
            // Position uses the same conversion; for example, 75 s shows as 01:15.
            label.setText(DateUtils.formatElapsedTime(Durations.toSeconds(this.position)));
        }

        return Unit.INSTANCE;
    }
}
