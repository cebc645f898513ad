/*
 * Coroutine block whose result is the player fragment's view model instead of Unit, so the caller
 * gets the view model from inside a coroutine.
 */
package vod.details;

import resume.ResumeHandle;
import coroutine.SuspendBlock;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.RuntimeChecks;

public final class LoadDataJob extends SuspendBlock implements Function2 {
    public final VodPlayerFragment fragment;

    public LoadDataJob(VodPlayerFragment vodPlayerFragment, ResumeHandle continuation2) {
        super(2, continuation2);
        this.fragment = vodPlayerFragment;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        // Ignores the first argument; the copy keeps the fragment and binds the new continuation.
        return new LoadDataJob(this.fragment, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDataJob) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        // getViewModel is called when the block runs, not when it is created.
        return this.fragment.getViewModel();
    }
}
