package units

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Java code holds a kotlin.time.Duration as its raw long. These functions take or give that raw
 * long on the Java side (JvmName keeps their names unmangled).
 */
object Durations {
    /**
     * unbox-impl and box-impl are the methods the JVM class of Duration carries to unwrap and wrap
     * its raw long. They are looked up once here, so a missing one makes the first use of
     * Durations fail.
     */
    private val unbox = Duration::class.java.getMethod("unbox-impl")
    private val box = Duration::class.java.getMethod("box-impl", Long::class.javaPrimitiveType)

    /** The whole seconds of a raw Duration. */
    @JvmStatic
    @JvmName("toSeconds")
    fun toSeconds(duration: Duration): Long = duration.inWholeSeconds

    /** The boxed Duration of a raw value. */
    @JvmStatic
    @JvmName("box")
    fun box(duration: Duration): Any = duration

    /** The raw value of a boxed Duration. */
    @JvmStatic
    @JvmName("raw")
    fun raw(boxed: Any): Duration = boxed as Duration

    /** The raw value of a Duration, for Kotlin code that hands it to Java. */
    @JvmStatic
    fun rawValue(duration: Duration): Long = unbox.invoke(duration) as Long

    /** The Duration of a raw value, for Kotlin code that gets it from Java. */
    @JvmStatic
    fun fromRaw(raw: Long): Duration = box.invoke(null, raw) as Duration

    @JvmStatic
    @JvmName("plus")
    fun plus(a: Duration, b: Duration): Duration = a + b

    @JvmStatic
    @JvmName("toDuration")
    fun toDuration(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}
