/*
 * Shows or hides the title view of a BrowseFragment as a one-shot coroutine step. invokeSuspend
 * reads the fragment's current binding. When both the binding and its title exist, it sets the
 * title to VISIBLE or GONE from the captured flag. invoke builds a new job through create before
 * running it.
 */
package app.browse;

import android.view.View;

import fr.selleren.atv.databinding.FragmentRootTvBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetViewVisibilityJob extends coroutine.SuspendBlock implements Function2 {
    public final BrowseFragment owner;
    public final boolean visible;

    public SetViewVisibilityJob(BrowseFragment browseFragment, boolean visible, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = browseFragment;
        this.visible = visible;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new SetViewVisibilityJob(this.owner, this.visible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetViewVisibilityJob) 
                create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        FragmentRootTvBinding binding = 
                (FragmentRootTvBinding) this.owner.binding;
        // view stays null when the fragment has no binding, so the step then changes nothing and
        // still returns Unit.
        View view = null;
        if (binding != null) {
            view = binding.title;
        }
        if (view != null) {
            // GONE, so a hidden title gives up its layout space.
            view.setVisibility(this.visible ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
