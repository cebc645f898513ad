package coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import resume.ResumeHandle;

/**
 * Base of the app's coroutine bodies written in Java (a Kotlin suspend lambda's frame). A body
 * implements {@code Function2} (receiver, continuation) or {@code Function3}, so it can be passed
 * wherever a suspend function is expected; kotlinx.coroutines starts it through
 * {@link #create(Object, Continuation)}, which hands on to the body's own
 * {@link #create(Object, ResumeHandle)}.
 */
public abstract class SuspendBlock extends ContinuationImpl implements ResumeHandle {
    /** {@code arity}: the number of parameters of the suspend function, the continuation included. */
    @SuppressWarnings("unchecked")
    protected SuspendBlock(int arity, ResumeHandle completion) {
        // When the body finishes, its result is passed on to completion.
        super((Continuation<Object>) completion);
    }

    /** A fresh copy of this body that runs with the given receiver and completes into {@code completion}. */
    public abstract ResumeHandle create(Object value, ResumeHandle completion);

    /**
     * final, so bodies start only through here and write just the ResumeHandle overload.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Wraps the library's Continuation as a ResumeHandle. The returned handle must be a
        // Continuation, as a SuspendBlock is, for this cast to hold.
        return (Continuation) create(value, ResumeHandle.of(completion));
    }
}
