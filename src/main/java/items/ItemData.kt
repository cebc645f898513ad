package items

/** A category as a list names it: its id and its title (either may be missing). */
data class ItemData(@JvmField val id: String?, @JvmField val title: String?)
