/*
 * Finds the SubtitleView inside the player view of the owner's controls and hands it to
 * UiUtils.withView, together with a TaskRunnable built from 14, the subtitles list adapter and the
 * owner. The job returns Unit when the task was handed over, and null when the binding, the player
 * view or the subtitle view is missing, so the two outcomes can be told apart.
 */
package vod.details;

import com.google.android.exoplayer2.ui.SubtitleView;

import fr.selleren.atv.databinding.PlayerControlsBinding;
import resume.ResumeHandle;
import coroutine.SuspendBlock;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.RuntimeChecks;
import player.VideoPlayerView;
import tasks.TaskRunnable;
import app.ui.dialog2.UiUtils;

public final class SubtitleViewSetup extends SuspendBlock implements Function2 {
    public final VodPlayerFragment owner;
    public final SubtitlesListAdapter adapter;

    public SubtitleViewSetup(VodPlayerFragment vodPlayerFragment, SubtitlesListAdapter subtitlesListAdapter, ResumeHandle continuation2) {
        super(2, continuation2);
        this.owner = vodPlayerFragment;
        this.adapter = subtitlesListAdapter;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        // Ignores the first argument and keeps the owner and the adapter in a copy bound to the
        // new continuation.
        return new SubtitleViewSetup(this.owner, this.adapter, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SubtitleViewSetup) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        VideoPlayerView playerView;
        RuntimeChecks.throwOnFailure(obj);
        PlayerControlsBinding binding = (PlayerControlsBinding) this.owner.binding;
        if (binding != null && (playerView = binding.playerView) != null) {
            SubtitleView subtitleView = playerView.getSubtitleView();
            if (subtitleView != null) {
                UiUtils.withView(subtitleView, new TaskRunnable(14, this.adapter, this.owner));
                return Unit.INSTANCE;
            }
        }
        // Reached when any of the three lookups fails.
        return null;
    }
}
