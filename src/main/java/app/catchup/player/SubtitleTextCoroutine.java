/*
 * A suspend lambda that writes the text of the captured subtitle state's cue into the controls'
 * subtitle text view. The binding and the view are read when the body runs, and the write is
 * skipped if either one is null.
 */
package app.catchup.player;

import android.widget.TextView;

import common.SubtitleState;
import common.Support;

import kotlin.coroutines.Continuation;

import fr.selleren.atv.databinding.PlayerControlsBinding;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class SubtitleTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatchupPlayerFragment fragment;
    /**
     * Only its cue's text is read.
     */
    public final SubtitleState subtitle;

    public SubtitleTextCoroutine(CatchupPlayerFragment catchupPlayerFragment, SubtitleState subtitleState, Continuation continuation) {
        super(2, continuation);
        this.fragment = catchupPlayerFragment;
        this.subtitle = subtitleState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubtitleTextCoroutine(this.fragment, this.subtitle, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubtitleTextCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Support.throwOnFailure(obj);
        PlayerControlsBinding catchupPlayerBinding = (PlayerControlsBinding) this.fragment.binding;
        TextView textView = null;
        if (catchupPlayerBinding != null) {
            textView = catchupPlayerBinding.subtitleText;
        }
        if (textView != null) {
            // The subtitle state is dereferenced without a null check, so it must be non-null
            // here. The visibility coroutine is the one that handles a null state.
            textView.setText(this.subtitle.cue.text);
        }
        return Unit.INSTANCE;
    }
}
