/*
 * Binds a captured HeaderItem into the header of the owning BrowseFragment as a one-shot coroutine
 * step. invoke makes a new job through create and runs invokeSuspend. That method reads the
 * fragment's current binding and passes its header and the item to headers.HeaderBinder.bind.
 */
package app.browse;

import fr.selleren.atv.databinding.FragmentRootTvBinding;
import fr.selleren.atv.databinding.HeaderBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplyItemJob extends coroutine.SuspendBlock implements Function2 {
    public final model.HeaderItem item;
    public final BrowseFragment owner;

    public ApplyItemJob(BrowseFragment browseFragment, model.HeaderItem item, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = browseFragment;
        this.item = item;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new ApplyItemJob(this.owner, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyItemJob) 
                create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        FragmentRootTvBinding binding = 
                (FragmentRootTvBinding) this.owner.binding;

        // When the fragment has no binding, or the binding has no header, nothing is bound and the
        // job still returns Unit.
        if (binding != null) {
            HeaderBinding header = binding.header;

            if (header != null) {
                headers.HeaderBinder.bind(header, this.item);
            }
        }
        return Unit.INSTANCE;
    }
}
