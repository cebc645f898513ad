/*
 * Fades the header of a BrowseFragment in or out as a one-shot coroutine step. The owner and an
 * int flag are captured at construction. invoke builds a fresh copy through create with the given
 * continuation and runs invokeSuspend on it, which animates the alpha of the header's root view
 * toward 1 or 0. Each link from the fragment's binding down to the animator is null-checked, so
 * the call does nothing when any of them is missing.
 */
package app.browse;

import android.view.View;
import android.view.ViewPropertyAnimator;

import fr.selleren.atv.databinding.FragmentRootTvBinding;
import fr.selleren.atv.databinding.HeaderBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimateAlphaJob extends coroutine.SuspendBlock implements Function2 {
    public final BrowseFragment owner;
    /**
     * 1 means fade in to full opacity; any other value, such as 0 or 2, fades out to 0.
     */
    public final int visible;

    public AnimateAlphaJob(BrowseFragment owner, int visible, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        int visible = this.visible;
        BrowseFragment owner = this.owner;
        return new AnimateAlphaJob(owner, visible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AnimateAlphaJob) 
                create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        FragmentRootTvBinding binding = 
                (FragmentRootTvBinding) this.owner.binding;
        if (binding != null) {
            HeaderBinding header = binding.header;
            if (header != null) {
                View view = header.root;
                if (view != null) {
                    ViewPropertyAnimator animate = view.animate();
                    if (animate != null) {
                        ViewPropertyAnimator alpha = animate.alpha(
                                this.visible == 1 ? 1.0f : 0.0f);
                        if (alpha != null) {
                            alpha.start();
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
