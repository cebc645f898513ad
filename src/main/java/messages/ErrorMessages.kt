package messages

/** Ends an error message the accessors build: appends the text and the closing character. */
object ErrorMessages {
    /**
     * The builder keeps the appended text afterwards; concat and finishMessage make this same
     * call.
     */
    @JvmStatic fun build(builder: StringBuilder, text: String, end: Char): String = builder.append(text).append(end).toString()
    @JvmStatic fun concat(builder: StringBuilder, text: String, end: Char): String = build(builder, text, end)
    @JvmStatic fun finishMessage(builder: StringBuilder, text: String, end: Char): String = build(builder, text, end)
}
