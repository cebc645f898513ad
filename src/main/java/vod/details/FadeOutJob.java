/*
 * Animates the owner's cover shade with the opposite mapping to FadeInJob's overlay: $visible true
 * fades the shade to transparent, and false fades it to opaque. Passing the same flag to both jobs
 * moves the overlay and the shade in opposite directions. The job is skipped if the binding or the
 * shade is missing when it runs.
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

public final class FadeOutJob extends SuspendBlock implements Function2 {
    public final VodDetailsFragment $owner;
    public final boolean $visible;

    public FadeOutJob(VodDetailsFragment owner, boolean z, ResumeHandle continuation2) {
        super(2, continuation2);
        this.$owner = owner;
        this.$visible = z;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        // Ignores the first argument and carries the owner and the flag into a copy bound to the
        // new continuation.
        return new FadeOutJob(this.$owner, this.$visible, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FadeOutJob) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        CoverBinding coverBinding = (CoverBinding) this.$owner.binding;
        if (coverBinding == null) {
            return Unit.INSTANCE;
        }
        View coverShade = coverBinding.coverShade;
        if (coverShade == null) {
            return Unit.INSTANCE;
        }
        ViewPropertyAnimator animate = coverShade.animate();
        if (animate != null) {
            // Example: $visible false targets alpha 1.0, which makes the shade fully opaque.
            ViewPropertyAnimator alpha = animate.alpha(this.$visible ? 0.0f : 1.0f);
            if (alpha != null) {
                alpha.start();
            }
        }
        return Unit.INSTANCE;
    }
}
