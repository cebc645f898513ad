package vod.details;

import android.text.format.DateUtils;
import android.widget.TextView;

import bindings.PlayerBinding;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import fr.selleren.atv.ui.views.VodSlider;
import units.Durations;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that pushes playback position and duration, in milliseconds, to the slider and
 * labels.
 */
public final class UpdateProgressAction extends ef.h_2 implements Function2 {

    public final VodPlayerFragment fragment;
    public final long positionMs;
    public final long durationMs;

    public UpdateProgressAction(VodPlayerFragment fragment, long positionMs, long duration, cf.d_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.positionMs = positionMs;
        this.durationMs = duration;
    }

    @Override
    public final cf.d_2 create(Object value, cf.d_2 completion) {
        return new UpdateProgressAction(
                this.fragment, this.positionMs, this.durationMs, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateProgressAction) create((yh.z_2) p1, (cf.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        df.a_2 suspended = df.a_2.COROUTINE_SUSPENDED;
        ic.z_2.i0(result);
        PlayerBinding binding = (PlayerBinding) this.fragment.binding;
        if (binding != null) {
            VodSlider slider = binding.slider;
            if (slider != null) {
                // The stored values are updated even during a drag, so the latest numbers are
                // ready once it ends.
                slider.position = this.positionMs;
                slider.duration = this.durationMs;
                // Leave the slider alone while the user is moving it
                if (!slider.dragging) {
                    // A drag in progress would otherwise jump back to the playback position.
                    slider.update(positionMs, durationMs);
                }
            }
        }

        binding = (PlayerBinding) this.fragment.binding;
        TextView label = (binding == null) ? null : binding.durationText;
        if (label != null) {
            // Converted to seconds first; for example 3,725,000 ms shows as 1:02:05.
            label.setText(DateUtils.formatElapsedTime(Durations.toSeconds(this.durationMs)));
        }

        binding = (PlayerBinding) this.fragment.binding;
        label = (binding == null) ? null : binding.positionText;
        if (label != null) {
            label.setText(DateUtils.formatElapsedTime(Durations.toSeconds(this.positionMs)));
        }

        return Unit.INSTANCE;
    }
}
