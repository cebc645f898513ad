package ui.livetv

import jc.Player

import wa.PlayerController

/**
 * Does nothing when there is no active player or it has no state or status.
 */
fun channelLoader(activeNode: Player?, fragment: BottomPaneFragment): suspend yh.z_2.() -> Unit = {
    (activeNode as PlayerController?)
        ?.state
        ?.status
        ?.let { status ->
            yh.c0_2.l(t0.x_2(status, 15), enabledChangeHandler(fragment))
        }
}
