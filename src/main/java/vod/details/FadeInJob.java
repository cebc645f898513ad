/*
 * Fades the owner's cover overlay to fully opaque when $visible is true and to fully transparent
 * when it is false. The binding is read when the job runs, so the job has no effect if the binding
 * or the overlay is absent at that moment.
 */
package vod.details;

import android.view.View;
import android.view.ViewPropertyAnimator;

import fr.selleren.atv.databinding.CoverBinding;
import resume.ResumeHandle;
import coroutine.SuspendBlock;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.RuntimeChecks;

public final class FadeInJob extends SuspendBlock implements Function2 {
    public final VodDetailsFragment $owner;
    public final boolean $visible;

    public FadeInJob(VodDetailsFragment owner, boolean z, ResumeHandle continuation2) {
        super(2, continuation2);
        this.$owner = owner;
        this.$visible = z;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        // The first argument is ignored; the copy keeps the owner and the flag and binds the new
        // continuation.
        return new FadeInJob(this.$owner, this.$visible, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FadeInJob) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        CoverBinding coverBinding = (CoverBinding) this.$owner.binding;
        if (coverBinding == null) {
            return Unit.INSTANCE;
        }
        View coverOverlay = coverBinding.coverOverlay;
        if (coverOverlay == null) {
            return Unit.INSTANCE;
        }
        ViewPropertyAnimator animate = coverOverlay.animate();
        if (animate != null) {
            // ViewPropertyAnimator starts from the view's current alpha, so a call made mid-fade
            // continues from where the overlay is and does not jump.
            ViewPropertyAnimator alpha = animate.alpha(this.$visible ? 1.0f : 0.0f);
            if (alpha != null) {
                alpha.start();
            }
        }
        return Unit.INSTANCE;
    }
}
