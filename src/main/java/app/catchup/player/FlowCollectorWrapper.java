/*
 * A Flow that forwards collection to a source flow, wrapping the downstream collector in a
 * CatchupFlowCollector that also gets the fragment and a variant number. collect passes variants 0
 * and 1 through unchanged and sends any other value as 2. When the source suspends, its result is
 * returned as it is; otherwise Unit is returned.
 */
package app.catchup.player;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class FlowCollectorWrapper implements Flow {
    /**
     * Picks the variant for the wrapping collector. Values other than 0 and 1 are sent on as 2, so
     * 7, for example, becomes 2.
     */
    public final int variant;
    public final CatchupPlayerFragment fragment;
    /**
     * Each call to collect on this flow starts a new collection of this source.
     */
    public final Flow source;

    public FlowCollectorWrapper(Flow sourceFlow, CatchupPlayerFragment catchupPlayerFragment, int variant) {
        this.variant = variant;
        this.source = sourceFlow;
        this.fragment = catchupPlayerFragment;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow flow = this.source;
        CatchupPlayerFragment catchupPlayerFragment = this.fragment;
        switch (this.variant) {
            case 0:
                Object collect = flow.collect(new CatchupFlowCollector(flowCollector, catchupPlayerFragment, 0), continuation);
                // COROUTINE_SUSPENDED must reach the caller unchanged so the suspension carries
                // through. A finished result is reported as Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            case 1:
                Object collected = flow.collect(new CatchupFlowCollector(flowCollector, catchupPlayerFragment, 1), continuation);
                if (collected != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collected;
            default:
                Object collected2 = flow.collect(new CatchupFlowCollector(flowCollector, catchupPlayerFragment, 2), continuation);
                if (collected2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collected2;
        }
    }
}
