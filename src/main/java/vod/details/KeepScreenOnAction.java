/*
 * Coroutine body that sets or clears the keep-screen-on flag on the fragment's activity window,
 * depending on a captured PlaybackState. create builds a copy that holds the same fragment and
 * state for the new continuation, and invoke runs that copy straight away.
 */
package vod.details;

import android.app.Activity;
import android.view.Window;

import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import playback.PlaybackState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class KeepScreenOnAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlaybackState state;
    public final VodPlayerFragment fragment;

    public KeepScreenOnAction(VodPlayerFragment fragment, PlaybackState state, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        KeepScreenOnAction copy = new KeepScreenOnAction(fragment, this.state, completion);
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((KeepScreenOnAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Playing and Buffering both keep the screen on; any other state clears the flag, so the
        // window no longer holds the screen awake.
        PlaybackState current = this.state;
        // 128 is FLAG_KEEP_SCREEN_ON
        if (current != PlaybackState.Playing && current != PlaybackState.Buffering) {
            // A detached fragment has no activity, and an activity may lack a window; in either
            // case no flag changes and the body falls through to return null.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.clearFlags(128);
                    return Unit.INSTANCE;
                }
            }
        } else {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.addFlags(128);
                    return Unit.INSTANCE;
                }
            }
        }
        return null;
    }
}
