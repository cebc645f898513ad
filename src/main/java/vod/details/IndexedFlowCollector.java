/*
 * Adapts a shared stream so that each collection passes through a PlayerValueCollector, which
 * wraps the downstream collector together with the player fragment and a kind number fixed at
 * construction. collect forwards to the source and turns its result into either the suspension
 * marker or Unit, which is the contract a suspending collect must keep.
 */
package vod.details;

import continuation.Continuation2;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;

import kotlin.Unit;
import streams.SharedStream;
import streams.ValueCollector;
import streams.ValueStream;

/**
 * Stream wrapper that collects its source through a player collector chosen by the variant.
 */
public final class IndexedFlowCollector implements ValueStream {
    /**
     * Set once in the constructor; it selects the kind given to each new PlayerValueCollector.
     */
    public final int variant;
    public final ValueStream source;
    public final VodPlayerFragment owner;

    public IndexedFlowCollector(SharedStream sharedStream, VodPlayerFragment vodPlayerFragment, int variant) {
        this.variant = variant;
        this.source = sharedStream;
        this.owner = vodPlayerFragment;
    }

    @Override
    public final Object collect(ValueCollector collector, Continuation2 continuation2) {
        int variant = this.variant;
        ValueStream stream = this.source;
        VodPlayerFragment vodPlayerFragment = this.owner;
        // Each variant 0 to 2 builds the collector of the same variant; any other behaves like 2.
        switch (variant) {
            case 0:
                // A new PlayerValueCollector is built for each collect call, so separate
                // collections do not share one wrapper.
                Object result = stream.collect(new PlayerValueCollector(collector, vodPlayerFragment, 0), continuation2);
                // If the source suspended, the COROUTINE_SUSPENDED marker must be returned so the
                // caller suspends too; any other result means collection finished, and it is
                // reported as Unit.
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
