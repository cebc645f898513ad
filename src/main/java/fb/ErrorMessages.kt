package fb

/** Ends an error message the accessors build: appends the text and the closing character. */
object ErrorMessages {
    /**
     * The result holds everything already in the builder, then text, then end.
     */
    @JvmStatic fun appendAndBuild(builder: StringBuilder, text: String, end: Char): String = builder.append(text).append(end).toString()
}
