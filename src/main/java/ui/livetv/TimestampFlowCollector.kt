package ui.livetv

import a5.ProgramTimes

import bi.j_2

import ic.Program

/**
 * Progress is the given position against the program duration.
 */
fun timestampFlowCollectorCoroutine(
    g: Program,
    n: j_2<ProgressState>
): suspend (wh.b_2) -> Unit = { position ->
    val ratio = wh.b_2.e(position.a, ProgramTimes.duration(g))
    val state = ProgressState(ProgramTimes.duration(g), ratio)

    n.d(state)
}
