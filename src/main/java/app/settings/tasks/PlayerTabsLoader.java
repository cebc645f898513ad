/*
 * Builds the player section of the settings root page, a header followed by links to the live TV
 * and VOD player settings, and then publishes the list to the page's playerEntries state. It
 * follows the same steps as the interface section but has no home entry.
 */
package app.settings.tasks;

import com.olympusoft.iptvFLUTV.R;

import fr.selleren.atv.scenes.settings.RootPage;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import lambdas.SuspendingLambda;
import navigation.SettingsDestination;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PlayerTabsLoader extends SuspendingLambda implements Function2<Object, Object, Object> {
    public final RootPage page;

    public PlayerTabsLoader(RootPage rootPage, Continuation continuation) {
        super(2, continuation);
        this.page = rootPage;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PlayerTabsLoader(this.page, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((PlayerTabsLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        // Each run creates a fresh list and replaces playerEntries as a whole, so repeated runs
        // leave exactly three entries.
        ArrayList arrayList = new ArrayList();
        RootPage rootPage = this.page;
        String title = rootPage.getString(R.string.player_options);
        RuntimeChecks.checkNotNullExpressionValue(title, "getString(R.string.player_options)");
        arrayList.add(new SectionHeader(title));
        String liveTitle = rootPage.getString(R.string.live_tv);
        RuntimeChecks.checkNotNullExpressionValue(liveTitle, "getString(R.string.live_tv)");
        // The live TV and VOD titles are the same strings the interface section uses; the
        // LIVE_PLAYER and VOD_PLAYER destinations are what send these links to the player
        // settings.
        SettingsDestination liveDestination = SettingsDestination.LIVE_PLAYER;
        arrayList.add(new SectionLink(liveTitle, liveDestination));
        String vodTitle = rootPage.getString(R.string.vod);
        RuntimeChecks.checkNotNullExpressionValue(vodTitle, "getString(R.string.vod)");
        SettingsDestination vodDestination = SettingsDestination.VOD_PLAYER;
        arrayList.add(new SectionLink(vodTitle, vodDestination));
        // Set only after all three entries are in place, so the state never holds a partial list.
        rootPage.playerEntries.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
