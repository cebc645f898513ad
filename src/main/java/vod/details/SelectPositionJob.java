/*
 * Moves the episodes grid's selection to $position, but only while the episodes panel or one of
 * its descendants holds focus; otherwise nothing changes. The binding is read when the job runs,
 * so a missing binding, panel or grid makes the job a no-op.
 */
package vod.details;

import android.view.View;

import fr.selleren.atv.databinding.EpisodesBinding;
import resume.ResumeHandle;
import coroutine.SuspendBlock;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.RuntimeChecks;

public final class SelectPositionJob extends SuspendBlock implements Function2 {
    public final EpisodesFragment owner;
    public final int $position;

    public SelectPositionJob(EpisodesFragment episodesFragment, int position, ResumeHandle continuation2) {
        super(2, continuation2);
        this.owner = episodesFragment;
        this.$position = position;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        // Drops the first argument and carries the owner and the position into a copy bound to the
        // new continuation.
        return new SelectPositionJob(this.owner, this.$position, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectPositionJob) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        View view;
        androidx.leanback.widget.BaseGridView grid;
        RuntimeChecks.throwOnFailure(obj);
        EpisodesBinding binding = (EpisodesBinding) this.owner.gridBinding;
        boolean z10 = false;
        // View.hasFocus is true when the view or any of its descendants holds focus, so focus
        // anywhere inside the panel counts.
        if (binding != null && (view = binding.episodesPanel) != null && view.hasFocus()) {
            z10 = true;
        }
        if (z10) {
            EpisodesBinding binding2 = (EpisodesBinding) this.owner.gridBinding;
            if (binding2 != null) {
                grid = binding2.episodesGrid;
            } else {
                grid = null;
            }
            if (grid != null) {
                // setSelectedPosition jumps to the position without smooth scrolling.
                grid.setSelectedPosition(this.$position);
            }
        }
        return Unit.INSTANCE;
    }
}
