package a5

import ic.Program
import kotlin.time.Duration

/**
 * No check that the end follows the start, so a reversed pair gives a negative duration.
 */
object ProgramTimes {
    /** How long the programme lasts: from its start to its end. */
    fun duration(program: Program): Duration = program.end - program.start
}
