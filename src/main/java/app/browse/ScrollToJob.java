/*
 * Hands the content grid, a target position and the VodViewModel to UiUtils.withView as a one-shot
 * coroutine step. They are wrapped in an IndexedCallback tagged 12. create copies the binding,
 * position and view model into a new job, so invoke can run invokeSuspend with a fresh
 * continuation.
 */
package app.browse;

import fr.selleren.atv.databinding.FragmentRootTvBinding;

import fr.selleren.atv.scenes.vod.VodViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScrollToJob extends coroutine.SuspendBlock implements Function2 {
    public final FragmentRootTvBinding binding;
    /**
     * A boxed Integer, so a null position is passed on to the callback as it is.
     */
    public final Integer position;
    public final VodViewModel viewModel;

    public ScrollToJob(FragmentRootTvBinding fragmentRootTvBinding, Integer num, VodViewModel vodViewModel, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.binding = fragmentRootTvBinding;
        this.position = num;
        this.viewModel = vodViewModel;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new ScrollToJob(this.binding, this.position, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollToJob) 
                create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        app.ui.dialog2.UiUtils.withView(this.binding.grid,
                new nav.IndexedCallback(12, this.position, this.viewModel));
        return Unit.INSTANCE;
    }
}
