package common

import kotlinx.datetime.Instant
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/** Where the programme guide comes from and how its times are shifted. */
data class EpgSourceConfig(
    val name: String? = null,
    val url: String? = null,
    val refreshInterval: Duration = 1.days,
    val lastRefresh: Instant? = null,
    val historyInDays: Long = 1,
    @get:JvmName("getOffset") val offset: Duration = Duration.ZERO,
) {
    /**
     * Example: mask 42 (bits 2, 8 and 32) keeps self's url, lastRefresh and offset and takes the
     * other arguments as passed. Mask 0 takes every argument, and mask 63 gives a copy equal to
     * self.
     */
    companion object {
        /**
         * copy() for Java callers, which hold Durations as raw longs: like Kotlin's copy with
         * defaults, each bit of [mask] (argument i is bit i) keeps [self]'s value for that argument.
         */
        @JvmStatic
        @JvmName("copy")
        fun copy(
            self: EpgSourceConfig, name: String?, url: String?, refreshInterval: Duration, lastRefresh: Instant?,
            historyInDays: Long, offset: Duration, mask: Int,
        ) = EpgSourceConfig(
            if (mask and 1 != 0) self.name else name,
            if (mask and 2 != 0) self.url else url,
            if (mask and 4 != 0) self.refreshInterval else refreshInterval,
            if (mask and 8 != 0) self.lastRefresh else lastRefresh,
            if (mask and 16 != 0) self.historyInDays else historyInDays,
            if (mask and 32 != 0) self.offset else offset,
        )
    }
}
