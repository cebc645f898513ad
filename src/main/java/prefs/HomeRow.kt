package prefs

import ic.ContentType

/**
 * A row of the Home section, titled [title]: the items of category [categoryId] of [type], or
 * without a category, the best rated items of [type].
 */
data class HomeRow(val type: ContentType, val categoryId: Long?, val title: String) {
    /** The row as one line of text, as it is stored. */
    val key: String get() = "${type.name}|${categoryId ?: ""}|$title"

    companion object {
        /** The row stored as [key]; null when the text is not one. */
        @JvmStatic
        fun parse(key: String): HomeRow? {
            // limit = 3 keeps any '|' in the title, e.g. "type|12|A|B" gives category 12 and title
            // "A|B".
            val parts = key.split('|', limit = 3)
            if (parts.size != 3) return null
            val type = ContentType.values().firstOrNull { it.name == parts[0] } ?: return null
            // An empty or non-numeric category reads as null, which is how key writes a missing
            // one.
            return HomeRow(type, parts[1].toLongOrNull(), parts[2])
        }
    }
}
