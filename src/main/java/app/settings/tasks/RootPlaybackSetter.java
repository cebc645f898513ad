/*
 * Saves the chosen playback option into the general section of the app preferences of the settings
 * root page, writing it through the playback preference delegate.
 */
package app.settings.tasks;

import fr.selleren.atv.scenes.settings.RootPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import common.RuntimeChecks;
import kotlin.coroutines.Continuation;
import lambdas.SuspendingLambda;
import prefs.PlaybackOption;
import kotlin.reflect.KProperty;
import store.AppPreferencesStore;
import store.GeneralPreferences;
import store.PreferenceDelegate;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RootPlaybackSetter extends SuspendingLambda implements Function1<Object, Object> {
    public final PlaybackOption playback;
    public final RootPage page;

    public RootPlaybackSetter(RootPage rootPage, PlaybackOption playbackOption, Continuation continuation) {
        super(1, continuation);
        this.page = rootPage;
        this.playback = playbackOption;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RootPlaybackSetter(this.page, this.playback, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object completion) {
        return ((RootPlaybackSetter) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        // The page's preferences must be an AppPreferencesStore for this cast to succeed; its
        // general section holds the playback setting.
        GeneralPreferences general = ((AppPreferencesStore) RootPage.getPreferences(this.page)).general;
        // getClass only dereferences general, so a null section fails here, before anything is
        // written.
        general.getClass();
        PlaybackOption playbackOption = this.playback;
        RuntimeChecks.checkNotNullParameter(playbackOption, "<set-?>");
        // Index 0 of GeneralPreferences.delegatedProperties is the property given to the delegate;
        // the flag setter uses index 1 of the same array.
        KProperty property = GeneralPreferences.delegatedProperties[0];
        PreferenceDelegate delegate = general.playback;
        // Each case makes the same setValue call with general as the owner, so the outcome is the
        // same for every delegate kind.
        switch (delegate.kind) {
            case 0:
                delegate.setValue(general, property, playbackOption);
                break;
            default:
                delegate.setValue(general, property, playbackOption);
                break;
        }
        return Unit.INSTANCE;
    }
}
