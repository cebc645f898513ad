/*
 * Emits progress as the playback position over the program duration: a 30-minute position in a
 * 60-minute program gives 0.5.
 */
package ui.livetv

import a5.ProgramTimes

import kotlinx.coroutines.flow.FlowCollector

import ic.Program

import kotlin.time.Duration

fun timestampFlowCollectorCoroutine(
    g: Program,
    n: FlowCollector<ProgressState>
): suspend (Duration) -> Unit = { position ->
    val ratio = position / ProgramTimes.duration(g)
    val state = ProgressState(ProgramTimes.duration(g), ratio)

    n.emit(state)
}
