package ui.livetv

import a5.ProgramTimes

import kotlinx.coroutines.flow.FlowCollector as j_2

import ic.Program

import kotlin.time.Duration

/**
 * Progress is the given position against the program duration.
 */
fun timestampFlowCollectorCoroutine(
    g: Program,
    n: j_2<ProgressState>
): suspend (Duration) -> Unit = { position ->
    val ratio = position / ProgramTimes.duration(g)
    val state = ProgressState(ProgramTimes.duration(g), ratio)

    n.emit(state)
}
