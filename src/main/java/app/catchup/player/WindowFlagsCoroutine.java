/*
 * A suspend lambda that keeps the screen awake according to a playback state captured at
 * construction. Playing and Buffering add FLAG_KEEP_SCREEN_ON to the hosting activity's window,
 * and every other state clears it. The body returns Unit after changing the flag, or null when the
 * fragment has no activity or the activity has no window, in which case nothing changes.
 */
package app.catchup.player;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import common.Support;

import kotlin.coroutines.Continuation;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import playback.PlaybackState;

import kotlinx.coroutines.CoroutineScope;

public final class WindowFlagsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaybackState playbackState;
    public final CatchupPlayerFragment fragment;

    public WindowFlagsCoroutine(CatchupPlayerFragment catchupPlayerFragment, PlaybackState playbackState, Continuation continuation) {
        super(2, continuation);
        this.playbackState = playbackState;
        this.fragment = catchupPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlaybackState playbackState = this.playbackState;
        CatchupPlayerFragment catchupPlayerFragment = this.fragment;
        return new WindowFlagsCoroutine(catchupPlayerFragment, playbackState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WindowFlagsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Support.throwOnFailure(obj);
        // This stays null unless a window was found, so the result tells whether the flag was
        // touched.
        Unit unit = null;
        CatchupPlayerFragment catchupPlayerFragment = this.fragment;
        PlaybackState playbackState = this.playbackState;
        // Keep the screen on while playing or buffering.
        if (playbackState == PlaybackState.Playing || playbackState == PlaybackState.Buffering) {
            Activity activity = catchupPlayerFragment.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    // Adding a flag that is already set leaves the window as it was, so running
                    // this on each Playing or Buffering update changes nothing further.
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    unit = Unit.INSTANCE;
                }
            }
        } else {
            Activity activity = catchupPlayerFragment.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    unit = Unit.INSTANCE;
                }
            }
        }
        return unit;
    }
}
