/*
 * Streams fragments from a FragmentManager into a producer channel: the last fragment it already
 * holds is sent first, then each one attached later.
 */
package app.ui.dialog2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import androidx.fragment.app.FragmentOnAttachListener

internal suspend fun ProducerScope<Fragment>.attachFragment(
    fm: FragmentManager
) {
    val listener = FragmentOnAttachListener { _, fragment -> trySend(fragment) }

    // emit the fragment that is already there before listening for new ones
    val current = runOnMain { fm.fragments.lastOrNull() }
    if (current != null) {
        trySend(current)
    }

    fm.addFragmentOnAttachListener(listener)

    // Suspends until the channel is closed or cancelled, then unregisters the attach listener.
    awaitClose {
        fm.removeFragmentOnAttachListener(listener)
    }
}
