/*
 * Coroutine body that sets the play button's icon in the fragment's player controls from a
 * captured PlaybackState. It reads the fragment's PlayerControlsBinding and, when the binding and
 * its playButton both exist, picks one of two drawables.
 */
package vod.details;

import com.google.android.material.button.MaterialButton;

import fr.selleren.atv.databinding.PlayerControlsBinding;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import playback.PlaybackState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdatePlayPauseIconAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlaybackState state;
    public final VodPlayerFragment fragment;

    public UpdatePlayPauseIconAction(VodPlayerFragment fragment, PlaybackState state, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        UpdatePlayPauseIconAction copy = new UpdatePlayPauseIconAction(this.fragment, this.state, completion);
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdatePlayPauseIconAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PlayerControlsBinding binding;
        binding = (PlayerControlsBinding) this.fragment.binding;
        MaterialButton button = (binding == null) ? null : binding.playButton;
        // A missing binding or button leaves the icon as it was, and the body still returns Unit.
        if (button != null) {
            // Only Playing shows the pause icon; every other state, Buffering included, shows the
            // play icon.
            button.setIconResource(this.state == PlaybackState.Playing ? com.olympusoft.iptvFLUTV.R.drawable.ic_pause
                    : com.olympusoft.iptvFLUTV.R.drawable.ic_play);
        }


        return Unit.INSTANCE;
    }
}
