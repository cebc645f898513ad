/*
 * Wraps a stream so each collection runs through an EpisodesValueCollector, built from the
 * downstream collector, the episodes fragment and a kind taken from the variant. Collection is
 * forwarded to the source, and the result comes back either as the suspension marker or as Unit.
 */
package vod.details;

import continuation.Continuation2;
import kotlin.Unit;
import streams.ValueCollector;
import streams.ValueStream;

/**
 * Stream wrapper that collects its source through an episodes collector chosen by the variant.
 */
public final class IndexedFlowMapper implements ValueStream {
    /**
     * Fixed at construction; for example, variant 3 selects kind 1.
     */
    public final int variant;
    public final ValueStream source;
    public final EpisodesFragment fragment;

    public IndexedFlowMapper(ValueStream valueStream, EpisodesFragment episodesFragment, int variant) {
        this.variant = variant;
        this.source = valueStream;
        this.fragment = episodesFragment;
    }

    @Override
    public final Object collect(ValueCollector collector, Continuation2 continuation2) {
        int variant = this.variant;
        ValueStream stream = this.source;
        EpisodesFragment episodesFragment = this.fragment;
        switch (variant) {
            // Variant 0 uses collector kind 0; any other uses kind 1.
            case 0:
                Object result = stream.collect(new EpisodesValueCollector(collector, episodesFragment, 0), continuation2);
                // Returning COROUTINE_SUSPENDED lets the caller suspend while the source is still
                // collecting; a finished collection yields Unit whatever the source returned.
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            default:
                Object result2 = stream.collect(new EpisodesValueCollector(collector, episodesFragment, 1), continuation2);
                if (result2 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result2;
        }
    }
}
