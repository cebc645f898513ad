package values

/** The value a title, subtitle or footer shows. */
class ValueHolder(@JvmField val value: Any?)
