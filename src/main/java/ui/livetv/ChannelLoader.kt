/*
 * Returns a coroutine body that maps the player's status to "not Idle" and feeds each flag to
 * enabledChangeHandler; a null player or status collects nothing.
 */
package ui.livetv

import player.PlayerController as Player

import player.PlayerController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

import playback.PlaybackState

fun channelLoader(activeNode: Player?, fragment: BottomPaneFragment): suspend CoroutineScope.() -> Unit = {
    (activeNode as PlayerController?)
        ?.state
        ?.status
        ?.let { status ->
            status.map { it != PlaybackState.Idle }.collect(enabledChangeHandler(fragment))
        }
}
