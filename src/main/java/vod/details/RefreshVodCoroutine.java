package vod.details;

import app.settings.tasks.TaskConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that asks the owning loader to refresh; its return value becomes the coroutine
 * result.
 */
public final class RefreshVodCoroutine extends ef.h_2 implements Function2 {
    public final VodDetailsLoader owner;

    public RefreshVodCoroutine(VodDetailsLoader loader, cf.d_2 completion) {
        super(2, completion);
        this.owner = loader;
    }

    @Override
    public final cf.d_2 create(Object value, cf.d_2 completion) {
        return new RefreshVodCoroutine(owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshVodCoroutine) create((yh.z_2) p1, (cf.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        df.a_2 suspended = df.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, so refresh never runs after an error.
        ic.z_2.i0(result);
        TaskConfig config = VodDetailsLoader.config;
        // The static config read above is not used; only the refresh call matters.
        return owner.refresh();
    }
}
