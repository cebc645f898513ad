/*
 * Key listener for the bottom pane that reports every key as handled: BACK goes to the fragment's
 * back handler, UP clears the selected pane and DOWN reveals the actions and the slider. The seek
 * callback does nothing unless the parent fragment is a LiveTvFragment.
 */
package ui.livetv

import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.createViewModelLazy

import fb.Pane

import fr.selleren.atv.databinding.FragmentBottomPaneBinding
import fr.selleren.atv.scenes.live.LiveTvFragment
import fr.selleren.atv.scenes.live.LiveTvViewModel

import kotlin.time.Duration

fun keyEventHandler(fragment: BottomPaneFragment): (KeyEvent) -> Boolean = { keyEvent ->
    when (keyEvent.keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            fragment.backHandler.handleBack()
            true
        }

        KeyEvent.KEYCODE_DPAD_UP -> {
            // The view model is tied to the activity's store, so other fragments of that activity
            // that request the same class see this change.
            fragment.createViewModelLazy(
                LiveTvViewModel::class,
                { fragment.requireActivity().viewModelStore },
                { fragment.requireActivity().defaultViewModelProviderFactory }
            ).value.selectedPane.value = Pane.None

            true
        }

        KeyEvent.KEYCODE_DPAD_DOWN -> {
            (fragment.binding as FragmentBottomPaneBinding?)
                ?.apply {
                    actions.visibility = View.VISIBLE
                    sliderWrapper.visibility = View.VISIBLE
                    // Focus is requested inside post so that it runs after the visibility change
                    // has been applied.
                    actions.post { actions.requestFocus() }
                }

            true
        }

        // Any other key is consumed as well
        else -> true
    }
}

fun liveTvSeekHandler(fragment: BottomPaneFragment): (Duration) -> Unit = { position ->
    (fragment.parentFragment as? LiveTvFragment)
        ?.player
        ?.seekTo(position)
}
