/*
 * A suspend lambda that shows or hides the subtitle container based on a subtitle state captured
 * at construction. Any non-null state makes the container visible, and null makes it gone. Only
 * the null check matters, since nothing inside the state is read. The change is skipped when the
 * binding or the container is null when the body runs.
 */
package app.catchup.player;

import android.view.View;

import common.SubtitleState;
import common.Support;

import kotlin.coroutines.Continuation;

import fr.selleren.atv.databinding.PlayerControlsBinding;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class SubtitleVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatchupPlayerFragment fragment;
    /**
     * This may be null, and null is the signal to hide the container.
     */
    public final SubtitleState subtitles;

    public SubtitleVisibilityCoroutine(CatchupPlayerFragment catchupPlayerFragment, SubtitleState subtitleState, Continuation continuation) {
        super(2, continuation);
        this.fragment = catchupPlayerFragment;
        this.subtitles = subtitleState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubtitleVisibilityCoroutine(this.fragment, this.subtitles, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubtitleVisibilityCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Support.throwOnFailure(obj);
        PlayerControlsBinding catchupPlayerBinding = (PlayerControlsBinding) this.fragment.binding;
        View view = null;
        if (catchupPlayerBinding != null) {
            // The container is looked up at run time, so a binding cleared before the body runs
            // leaves view null and skips the change.
            view = catchupPlayerBinding.subtitleContainer;
        }
        if (view != null) {
            // A null subtitle state removes the container from the layout.
            view.setVisibility(this.subtitles == null ? View.GONE : View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
