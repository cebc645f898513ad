package ui.livetv

import a5.ProgramTimes

import kotlinx.coroutines.flow.FlowCollector as j_2

import ic.Program

import kotlinx.datetime.Instant

/**
 * Progress is elapsed time since the program start against the program duration.
 */
fun configFlowCollectorCoroutine(
    g: Program,
    n: j_2<ProgressState>
): suspend (Instant) -> Unit = { now ->
    val ratio = (now - g.start) / ProgramTimes.duration(g)
    val state = ProgressState(ProgramTimes.duration(g), ratio)

    n.emit(state)
}
