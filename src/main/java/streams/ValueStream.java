package streams;

import continuation.Continuation2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The name the vod/details files give {@code kotlinx.coroutines.flow.Flow}: a flow whose collect
 * takes the files' collector and continuation names.
 */
public interface ValueStream extends Flow<Object> {
    Object collect(ValueCollector collector, Continuation2 continuation);

    /**
     * Flow's own collect lands here and converts both arguments to this file's types before
     * calling the method above.
     */
    @Override
    default Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return collect(ValueCollector.of(collector), Continuation2.of(continuation));
    }

    /** The flow as a ValueStream. */
    @SuppressWarnings("unchecked")
    static ValueStream of(Flow<?> flow) {
        return (collector, continuation) -> ((Flow<Object>) flow).collect(collector, continuation);
    }
}
