package text

/** The last step of the app/media value classes' toString. */
object Strings {
    /**
     * Appends value, written as "null" when it is null, then end, and returns the whole text.
     */
    @JvmStatic
    fun finish(builder: StringBuilder, value: String?, end: String): String = builder.append(value).append(end).toString()
}
