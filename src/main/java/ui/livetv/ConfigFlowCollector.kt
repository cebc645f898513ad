package ui.livetv

import a5.ProgramTimes

import bi.j_2

import ic.Program

/**
 * Progress is elapsed time since the program start against the program duration.
 */
fun configFlowCollectorCoroutine(
    g: Program,
    n: j_2<ProgressState>
): suspend (hi.d_2) -> Unit = { now ->
    val ratio = wh.b_2.e(now.b(g.start), ProgramTimes.duration(g))
    val state = ProgressState(ProgramTimes.duration(g), ratio)

    n.d(state)
}
