package core

/** Turns a value into the text of a slot (mode 2 title, 0 subtitle, 1 footer). */
fun interface Binding {
    /**
     * value may be null, and the result may be null too.
     */
    fun text(mode: Int, value: Any?): CharSequence?
}
