package model

/** What the details header shows of an item: its name, a line of facts and its description. */
data class HeaderItem(val name: String, val info: String, val description: String)
