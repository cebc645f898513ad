package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Closes the screen for an item. It posts an indexed action carrying the item, then calls dismiss()
 * on the owner.
 */
public final class DismissDialogJob extends coroutine.SuspendBlock implements Function2 {
    public final core.CatalogItem item;
    public final ItemScreen owner;

    public DismissDialogJob(ItemScreen itemScreen, core.CatalogItem item, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = itemScreen;
        this.item = item;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        return new DismissDialogJob(this.owner, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissDialogJob) 
                create(obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        // The action is posted rather than run directly, so it executes after this call, and after
        // dismiss(), on the posting thread's queue.
        app.ui.dialog2.UiUtils.post(new actions.IndexedRunnable(21, this.owner, this.item));
        this.owner.dismiss();
        return Unit.INSTANCE;
    }
}
