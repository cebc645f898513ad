package listing

/** A season's header in the episode list: the season and the range of its episodes in the list. */
data class SectionHeader(val season: Int?, val range: IntRange)
