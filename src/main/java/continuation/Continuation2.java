package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The continuation type of the vod/details flow wrappers: a {@code kotlin.coroutines.Continuation}.
 * {@link #of} hands any continuation on as one.
 */
public interface Continuation2 extends Continuation<Object> {

    /** The continuation itself when it is one already, else one that passes everything to it. */
    @SuppressWarnings("unchecked")
    static Continuation2 of(Object continuation) {
        // Null comes back as null, and a Continuation2 comes back unchanged, so wrapping twice
        // never nests.
        if (continuation == null || continuation instanceof Continuation2) return (Continuation2) continuation;
        // Any other object must be a Continuation; anything else fails here with
        // ClassCastException.
        Continuation<Object> target = (Continuation<Object>) continuation;
        return new Continuation2() {
            @Override
            public CoroutineContext getContext() {
                // Uses the target's context, so dispatch and cancellation stay the target's.
                return target.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                target.resumeWith(result);
            }
        };
    }
}
