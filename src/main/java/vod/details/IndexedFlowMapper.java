package vod.details;

import continuation.Continuation2;
import kotlin.Unit;
import streams.ValueCollector;
import streams.ValueStream;

/**
 * Stream wrapper that collects its source through an episodes collector chosen by the id.
 */
public final class IndexedFlowMapper implements ValueStream {
    public final int $r8$classId;
    public final ValueStream $this_unsafeFlow$inlined;
    public final EpisodesFragment $this_run$inlined;

    public IndexedFlowMapper(ValueStream valueStream, EpisodesFragment episodesFragment, int i10) {
        this.$r8$classId = i10;
        this.$this_unsafeFlow$inlined = valueStream;
        this.$this_run$inlined = episodesFragment;
    }

    @Override
    public final Object collect(ValueCollector collector, Continuation2 continuation2) {
        int i10 = this.$r8$classId;
        ValueStream stream = this.$this_unsafeFlow$inlined;
        EpisodesFragment episodesFragment = this.$this_run$inlined;
        switch (i10) {
            // Id 0 uses collector kind 0; any other id uses kind 1.
            case 0:
                Object result = stream.collect(new EpisodesValueCollector(collector, episodesFragment, 0), continuation2);
                // Suspension is passed up; any other completion result is replaced by Unit.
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
