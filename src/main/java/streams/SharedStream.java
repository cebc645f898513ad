package streams;

import kotlinx.coroutines.flow.Flow;

/** A ValueStream over a state the screen shares (a StateFlow). */
public interface SharedStream extends ValueStream {

    /** The flow as a SharedStream. */
    @SuppressWarnings("unchecked")
    static SharedStream of(Flow<?> flow) {
        // Collects the flow itself, and the cast only lets the collector through.
        return (collector, continuation) -> ((Flow<Object>) flow).collect(collector, continuation);
    }
}
