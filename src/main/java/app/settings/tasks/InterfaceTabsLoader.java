/*
 * Builds the interface section of the settings root page, a header followed by links to the home,
 * live TV and VOD interface settings, and then publishes the list to the page's interfaceEntries
 * state. Titles come from the page's string resources, and each link pairs a title with a
 * SettingsDestination.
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

public final class InterfaceTabsLoader extends SuspendingLambda implements Function2<Object, Object, Object> {
    public final RootPage page;

    public InterfaceTabsLoader(RootPage rootPage, Continuation continuation) {
        super(2, continuation);
        this.page = rootPage;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InterfaceTabsLoader(this.page, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((InterfaceTabsLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        // Every run builds a new list and replaces the previous entries as a whole, so running
        // twice still yields four entries, not eight.
        ArrayList arrayList = new ArrayList();
        RootPage rootPage = this.page;
        String title = rootPage.getString(R.string.interface_options);
        RuntimeChecks.checkNotNullExpressionValue(title, "getString(R.string.interface_options)");
        // The header goes first; the order of the adds is the order shown: header, home, live TV,
        // VOD.
        arrayList.add(new SectionHeader(title));
        String homeTitle = rootPage.getString(R.string.home);
        RuntimeChecks.checkNotNullExpressionValue(homeTitle, "getString(R.string.home)");
        // The destination, not the title, tells these links apart from the player links, which
        // reuse the same live TV and VOD strings.
        SettingsDestination homeDestination = SettingsDestination.HOME_INTERFACE;
        arrayList.add(new SectionLink(homeTitle, homeDestination));
        String liveTitle = rootPage.getString(R.string.live_tv);
        RuntimeChecks.checkNotNullExpressionValue(liveTitle, "getString(R.string.live_tv)");
        SettingsDestination liveDestination = SettingsDestination.LIVE_INTERFACE;
        arrayList.add(new SectionLink(liveTitle, liveDestination));
        String vodTitle = rootPage.getString(R.string.vod);
        RuntimeChecks.checkNotNullExpressionValue(vodTitle, "getString(R.string.vod)");
        SettingsDestination vodDestination = SettingsDestination.VOD_INTERFACE;
        arrayList.add(new SectionLink(vodTitle, vodDestination));
        // Published only after all four entries are added, so observers never see a partial list.
        rootPage.interfaceEntries.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
