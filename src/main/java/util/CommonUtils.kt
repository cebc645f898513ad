package util

object CommonUtils {
    /** The element a list starts on: its first. */
    @JvmStatic
    fun pickElement(list: List<*>): Any? = list.firstOrNull()

    /** The parts that are there, joined as one label. */
    @JvmStatic
    fun joinParts(parts: Array<String?>): String = parts.filter { !it.isNullOrEmpty() }.joinToString(" · ")
}
