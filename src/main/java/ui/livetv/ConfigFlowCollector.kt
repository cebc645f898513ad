/*
 * Emits progress as the time since the program start over its duration: 15 minutes into a
 * 60-minute program gives 0.25.
 */
package ui.livetv

import a5.ProgramTimes

import kotlinx.coroutines.flow.FlowCollector

import ic.Program

import kotlinx.datetime.Instant

fun configFlowCollectorCoroutine(
    g: Program,
    n: FlowCollector<ProgressState>
): suspend (Instant) -> Unit = { now ->
    val ratio = (now - g.start) / ProgramTimes.duration(g)
    val state = ProgressState(ProgramTimes.duration(g), ratio)

    n.emit(state)
}
