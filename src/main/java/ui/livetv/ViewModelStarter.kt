/*
 * A coroutine body that returns an unread lazy LiveTvViewModel tied to the activity's store and
 * factory, so no instance is created here.
 */
package ui.livetv

import androidx.fragment.app.createViewModelLazy


import fr.selleren.atv.scenes.live.LiveTvViewModel

fun viewModelStarterCoroutine(fragment: BottomPaneFragment): suspend kotlinx.coroutines.CoroutineScope.() -> Any? = {
    fragment.createViewModelLazy(
        LiveTvViewModel::class,
        { fragment.requireActivity().viewModelStore },
        { fragment.requireActivity().defaultViewModelProviderFactory }
    )
}
