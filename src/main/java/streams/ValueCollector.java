package streams;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** The name the vod/details files give {@code kotlinx.coroutines.flow.FlowCollector}. */
public interface ValueCollector extends FlowCollector<Object> {

    /** The collector itself when it is one already, else one that emits into it. */
    @SuppressWarnings("unchecked")
    static ValueCollector of(FlowCollector<?> collector) {
        // A ValueCollector is returned itself, and any other collector is wrapped so emit forwards
        // value and continuation unchanged.
        if (collector instanceof ValueCollector) return (ValueCollector) collector;
        FlowCollector<Object> target = (FlowCollector<Object>) collector;
        return new ValueCollector() {
            @Override
            public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
                return target.emit(value, continuation);
            }
        };
    }
}
