package units

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Duration arithmetic for Java callers, which hold a Duration as its raw long. */
object Durations {
    @JvmStatic
    @JvmName("plus")
    fun plus(a: Duration, b: Duration): Duration = a + b

    @JvmStatic
    @JvmName("toDuration")
    fun toDuration(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}
