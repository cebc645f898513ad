package resume;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The continuation type of the app's Java coroutine bodies ({@link coroutine.SuspendBlock}): a
 * {@code kotlin.coroutines.Continuation}. {@link #of} hands any continuation on as one.
 */
public interface ResumeHandle extends Continuation<Object> {

    /** The continuation itself when it is one already, else a handle that passes everything to it. */
    @SuppressWarnings("unchecked")
    static ResumeHandle of(Object continuation) {
        // Null passes through as null, and a handle is never wrapped twice, so of(of(c)) returns
        // the same object.
        if (continuation == null || continuation instanceof ResumeHandle) return (ResumeHandle) continuation;
        return new Forward((Continuation<Object>) continuation);
    }

    /**
     * Hands context and resumeWith straight to the wrapped continuation and adds nothing of its
     * own.
     */
    final class Forward implements ResumeHandle {
        private final Continuation<Object> target;

        Forward(Continuation<Object> target) {
            this.target = target;
        }

        @Override
        public CoroutineContext getContext() {
            return target.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            target.resumeWith(result);
        }
    }
}
