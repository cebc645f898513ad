package app.media

/** An audio channel layout (Surround, DefaultOption, AlternativeOption, UnspecifiedOption): a label and an order. */
interface Labeled : Comparable<Any> {
    /**
     * This is the text shown for the layout; the order comes from compareTo.
     */
    fun label(): String
}
