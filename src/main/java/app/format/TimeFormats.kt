package app.format

import kotlin.time.Duration

/** The app's time texts. */
object TimeFormats {
    /** A duration in hours and minutes, e.g. "1 h 30 min" or "45 min" (Java: its raw value). */
    @JvmStatic
    @JvmName("formatDuration")
    fun formatDuration(duration: Duration): CharSequence = duration.toComponents { hours, minutes, _, _ ->
        when {
            // Under an hour shows minutes only; seconds are dropped, so 45 s shows "0 min".
            hours == 0L -> "$minutes min"
            // Whole hours drop the minutes: 120 min shows "2 h", and 90 min shows "1 h 30 min".
            minutes == 0 -> "$hours h"
            else -> "$hours h $minutes min"
        }
    }
}
