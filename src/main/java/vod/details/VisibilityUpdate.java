/*
 * Shows the controls' episode info view when an episode is given and hides it when $item is null.
 */
package vod.details;

import android.view.View;

import fr.selleren.atv.databinding.PlayerControlsBinding;
import resume.ResumeHandle;
import coroutine.SuspendBlock;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.Episode;
import model.RuntimeChecks;

public final class VisibilityUpdate extends SuspendBlock implements Function2 {
    public final VodPlayerFragment fragment;
    /**
     * May be null; null is the case that hides the view.
     */
    public final Episode $item;

    public VisibilityUpdate(VodPlayerFragment vodPlayerFragment, Episode episode, ResumeHandle continuation2) {
        super(2, continuation2);
        this.fragment = vodPlayerFragment;
        this.$item = episode;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        // Ignores the first argument; the copy keeps the fragment and the episode and binds the
        // new continuation.
        return new VisibilityUpdate(this.fragment, this.$item, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((VisibilityUpdate) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        PlayerControlsBinding binding = (PlayerControlsBinding) this.fragment.binding;
        View view = binding != null ? binding.episodeInfo : null;
        if (view != null) {
            // The test reduces to $item != null: an episode gives View.VISIBLE (0), and null gives
            // View.GONE (8), which removes the view from layout. A missing binding or view skips
            // the change.
            view.setVisibility(((this.$item != null) ? 1 : 0) != 0 ? 0 : 8);
        }
        return Unit.INSTANCE;
    }
}
