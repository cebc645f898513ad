package strings.runtime.support.decoding.internal.util

/** The app's hidden strings ("HAX-…"): none is decoded here; each is handed back as it is. */
object StringDecoder {
    /**
     * Returns text unchanged, so callers get back the string they pass.
     */
    @JvmStatic
    fun decode(text: String): String = text
}
