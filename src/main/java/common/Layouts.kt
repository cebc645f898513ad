package common

import app.media.AlternativeOption
import app.media.DefaultOption
import app.media.Labeled
import app.media.Surround

/** Label and order of the audio channel layouts: by the number of channels, unknown first. */
object Layouts {
    /**
     * A Surround prints its speakers plus ".1": 5 speakers give "5.1".
     */
    @JvmStatic
    fun describe(layout: Labeled): String = when (layout) {
        is Surround -> "${layout.speakers}.1"
        is DefaultOption -> "Stereo"
        is AlternativeOption -> "Mono"
        else -> "Unknown"
    }

    /**
     * Ascending channel count, with equal counts comparing equal. Example: 5.1 counts 6 and Stereo
     * 2, so Stereo sorts first.
     */
    @JvmStatic
    fun compare(first: Labeled, second: Labeled): Int = channels(first).compareTo(channels(second))

    /**
     * Layouts of no known kind count 0, so they sort before Mono.
     */
    private fun channels(layout: Labeled): Int = when (layout) {
        is Surround -> layout.speakers + 1
        is DefaultOption -> 2
        is AlternativeOption -> 1
        else -> 0
    }
}
