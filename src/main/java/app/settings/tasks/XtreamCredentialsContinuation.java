package app.settings.tasks;

import fr.selleren.atv.scenes.settings.XtreamCredentialsPage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import results.SuspendResult;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Continuation frame that resumes XtreamCredentialsPage.saveCredentials after it suspends.
 */
public final class XtreamCredentialsContinuation extends ContinuationImpl {
    public final XtreamCredentialsPage page;
    public Object result;
    public int label;

    public XtreamCredentialsContinuation(XtreamCredentialsPage xtreamCredentialsPage, Continuation continuation) {
        super(continuation);
        this.page = xtreamCredentialsPage;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Holds the resumed value so saveCredentials can read it from the frame.
        this.result = value;
        // Marks the frame as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;
        Object saved = XtreamCredentialsPage.saveCredentials(this.page, false, this);
        // The suspend marker is passed back unchanged; any other result is boxed as a kotlin.Result.
        return saved == CoroutineSingletons.COROUTINE_SUSPENDED ? saved : SuspendResult.box(saved);
    }
}
