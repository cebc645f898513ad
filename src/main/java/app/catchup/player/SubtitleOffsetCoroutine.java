/*
 * A suspend lambda that animates the player's subtitle view up or down. When raised, it moves the
 * view up by 120 dp, passed through dpToPx and then the fragment's scaledPx. Otherwise it moves
 * the view back to a translation of zero. Nothing happens if the binding, the player view or its
 * subtitle view is null. The body returns the animated subtitle view, or null when none was found.
 */
package app.catchup.player;

import android.view.View;
import android.view.ViewPropertyAnimator;

import common.Support;

import kotlin.coroutines.Continuation;

import fr.selleren.atv.databinding.PlayerControlsBinding;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import player.VideoPlayerView;

import kotlinx.coroutines.CoroutineScope;

public final class SubtitleOffsetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatchupPlayerFragment fragment;
    public final boolean raised;

    public SubtitleOffsetCoroutine(CatchupPlayerFragment catchupPlayerFragment, boolean raised, Continuation continuation) {
        super(2, continuation);
        this.fragment = catchupPlayerFragment;
        this.raised = raised;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubtitleOffsetCoroutine(this.fragment, this.raised, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubtitleOffsetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        float f;
        Support.throwOnFailure(obj);
        PlayerControlsBinding catchupPlayerBinding = (PlayerControlsBinding) this.fragment.binding;
        if (catchupPlayerBinding != null) {
            VideoPlayerView playerView = catchupPlayerBinding.playerView;
            if (playerView != null) {
                View subtitleView = playerView.getSubtitleView();
                if (subtitleView != null) {
                    ViewPropertyAnimator animate = subtitleView.animate();
                    CatchupPlayerFragment catchupPlayerFragment = this.fragment;
                    // Shift the subtitles upwards while raised, back to their place otherwise.
                    if (this.raised) {
                        // The value 120 goes through dpToPx and then scaledPx. The result is
                        // negated because a negative translationY moves a view up.
                        f = -catchupPlayerFragment.scaledPx(Support.dpToPx(120));
                    } else {
                        f = 0.0f;
                    }
                    // translationY animates to an absolute offset rather than by a step, so
                    // repeated raised runs do not push the subtitles further up, and false always
                    // returns them to 0.
                    animate.translationY(f).start();
                    return subtitleView;
                }
            }
        }
        return null;
    }
}
