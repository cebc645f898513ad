@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.realm.kotlin.internal.interop

// The names under which the property accessors of app/realm call Realm's interop layer,
// each written once over the real class. They live in Realm's own package because
// realm_value_t.getCPtr is protected: it links only from here.

/** [PropertyKey] as the accessors call it: `s(key)`, `.a` for the key, `s.a(key, other)` for equality. */
class s(@JvmField val a: Long) {
    companion object {
        /**
         * Compares through PropertyKey, so equality follows PropertyKey's own rule rather than a
         * comparison of the raw longs.
         */
        @JvmStatic
        fun a(key: Long, other: s): Boolean = PropertyKey(key) == PropertyKey(other.a)
    }
}

/** `RealmInterop.INSTANCE` as the accessors read it before each native call. */
object o0_2 {
    /**
     * A getter rather than a stored field, so each read hands back the RealmInterop object itself.
     */
    @JvmStatic
    val a: RealmInterop get() = RealmInterop
}

/** The C pointer of a native object, as `import io.realm.kotlin.internal.interop.cptr` reaches it. */
fun NativePointer<*>.cptr(): Long = (this as LongPointerWrapper<*>).ptr

/**
 * The same class as n_2: the accessors call the one-letter names, and other code can use the long
 * ones.
 */
typealias ValueAllocator = n_2

/**
 * [JvmMemTrackingAllocator] by its one-letter names (`i`, `k`, `c`, `h`, `b`, `l`, `f`, `e`; `g` frees) and by
 * its own names (as `ValueAllocator`); the transports are the `realm_value_t` structs that
 * `realmcJNI.realm_set_value` takes.
 */
class n_2 {
    /**
     * One allocator per instance; the structs it hands out are released together by free or g.
     */
    private val allocator = JvmMemTrackingAllocator()

    fun nullTransport(): realm_value_t = allocator.nullTransport().value
    fun stringTransport(value: String?): realm_value_t = allocator.stringTransport(value).value
    fun byteArrayTransport(value: ByteArray?): realm_value_t = allocator.byteArrayTransport(value).value
    fun longTransport(value: Long?): realm_value_t = allocator.longTransport(value).value
    fun booleanTransport(value: Boolean?): realm_value_t = allocator.booleanTransport(value).value
    fun timestampTransport(value: Timestamp?): realm_value_t = allocator.timestampTransport(value).value
    fun floatTransport(value: Float?): realm_value_t = allocator.floatTransport(value).value
    fun doubleTransport(value: Double?): realm_value_t = allocator.doubleTransport(value).value
    fun free() = allocator.free()

    fun i() = nullTransport()
    fun k(value: String?) = stringTransport(value)
    fun c(value: ByteArray?) = byteArrayTransport(value)
    fun h(value: Long?) = longTransport(value)
    fun b(value: Boolean?) = booleanTransport(value)
    fun l(value: Timestamp?) = timestampTransport(value)
    /**
     * Takes Any? to match the accessors' call shape. Any value other than a Float or null throws
     * ClassCastException.
     */
    fun f(value: Any?) = floatTransport(value as Float?)
    fun e(value: Double?) = doubleTransport(value)
    fun g() = free()
}

/**
 * The C pointer of a `realm_value_t` for `realmcJNI` (`realm_value_t.getCPtr(v)`, also `b(v)`), and
 * the two outlined halves of Realm's `realm_get_value` read (a fresh struct; read into it and
 * return its value type) that realmvalues.NativeValueAccess calls.
 */
object RealmValueCPtr {
    @JvmStatic
    fun getCPtr(value: realm_value_t): Long = realm_value_t.getCPtr(value)
    @JvmStatic
    fun getCPtr(value: RealmValue): Long = realm_value_t.getCPtr(value.value)
    @JvmStatic
    fun b(value: realm_value_t): Long = getCPtr(value)

    /** `obj` is the object read from; `name` names it in the null check (Kotlin's own check here). */
    @JvmStatic
    fun newValue(obj: NativePointer<*>, @Suppress("UNUSED_PARAMETER") name: String): realm_value_t = realm_value_t()

    @JvmStatic
    fun readType(value: realm_value_t?, obj: Long, key: Long, out: realm_value_t?): Int {
        // Both structs must be non-null: value!! throws before the native read, and out!! throws
        // after it.
        realmcJNI.realm_get_value(obj, key, getCPtr(value!!), out)
        return out!!.type
    }
}
