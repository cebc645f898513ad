package vod.details;

import continuation.Continuation2;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;

import kotlin.Unit;
import streams.SharedStream;
import streams.ValueCollector;
import streams.ValueStream;

/**
 * Stream wrapper that collects its source through a player collector chosen by the id.
 */
public final class IndexedFlowCollector implements ValueStream {
    public final int $r8$classId;
    public final ValueStream $this_unsafeFlow$inlined;
    public final VodPlayerFragment this$0;

    public IndexedFlowCollector(SharedStream sharedStream, VodPlayerFragment vodPlayerFragment, int i10) {
        this.$r8$classId = i10;
        this.$this_unsafeFlow$inlined = sharedStream;
        this.this$0 = vodPlayerFragment;
    }

    @Override
    public final Object collect(ValueCollector collector, Continuation2 continuation2) {
        int i10 = this.$r8$classId;
        ValueStream stream = this.$this_unsafeFlow$inlined;
        VodPlayerFragment vodPlayerFragment = this.this$0;
        // Each id 0 to 2 builds the collector with the same id; any other id behaves like 2.
        switch (i10) {
            case 0:
                Object result = stream.collect(new PlayerValueCollector(collector, vodPlayerFragment, 0), continuation2);
                // Suspension is passed up unchanged so the caller can resume; any other result
                // means collection finished and is reported as Unit.
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            case 1:
                Object result2 = stream.collect(new PlayerValueCollector(collector, vodPlayerFragment, 1), continuation2);
                if (result2 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result2;
            default:
                Object result3 = stream.collect(new PlayerValueCollector(collector, vodPlayerFragment, 2), continuation2);
                if (result3 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result3;
        }
    }
}
