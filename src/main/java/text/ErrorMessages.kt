package text

object ErrorMessages {
    /** [text] followed by [number], e.g. "Category " and 2 give "Category 2". */
    @JvmStatic
    fun concat(text: String, number: Int): String = text + number
}
