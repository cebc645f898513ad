/*
 * A suspend lambda that sets the play button's icon from a playback state captured at
 * construction. The state is Playing shows the pause icon, and every other state shows the play
 * icon. The fragment's binding is read only when the body runs, so nothing happens if the binding
 * or its button is null at that moment.
 */
package app.catchup.player;

import com.google.android.material.button.MaterialButton;
import com.olympusoft.iptvFLUTV.R;

import common.Support;

import kotlin.coroutines.Continuation;

import fr.selleren.atv.databinding.PlayerControlsBinding;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import playback.PlaybackState;

import kotlinx.coroutines.CoroutineScope;

public final class PlayIconCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatchupPlayerFragment fragment;
    /**
     * This is compared only with Playing, so no other state value changes which icon is chosen.
     */
    public final PlaybackState playbackState;

    public PlayIconCoroutine(CatchupPlayerFragment catchupPlayerFragment, PlaybackState playbackState, Continuation continuation) {
        super(2, continuation);
        this.fragment = catchupPlayerFragment;
        this.playbackState = playbackState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayIconCoroutine(this.fragment, this.playbackState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayIconCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Support.throwOnFailure(obj);
        PlayerControlsBinding catchupPlayerBinding = (PlayerControlsBinding) this.fragment.binding;
        MaterialButton materialButton = null;
        if (catchupPlayerBinding != null) {
            materialButton = catchupPlayerBinding.playButton;
        }
        if (materialButton != null) {
            // Buffering, for example, is not Playing and so shows the play icon.
            materialButton.setIconResource(this.playbackState == PlaybackState.Playing ? R.drawable.ic_pause : R.drawable.ic_play);
        }
        return Unit.INSTANCE;
    }
}
