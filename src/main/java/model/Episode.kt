package model

/** An episode as the episode list shows it, with its season. */
data class Episode(@JvmField val season: Int, val entry: app.media.Episode) {
    /**
     * A missing num reads as 0, the same value as an episode numbered 0.
     */
    val number: Long get() = entry.model.num ?: 0
}
