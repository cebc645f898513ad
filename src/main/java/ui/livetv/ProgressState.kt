package ui.livetv

import kotlin.time.Duration

/** The programme's progress: its length and the part of it that has passed (0 to 1). */
data class ProgressState(val duration: Duration, val ratio: Double)
