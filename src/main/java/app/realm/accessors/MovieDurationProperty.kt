/*
 * Reads and writes duration_in_milliseconds, a nullable Long, on a RealmMovieDetails through one
 * accessor object. Both get and f branch on objectReference. Without one they use the
 * duration_in_milliseconds0 field; with one they resolve the property key from the schema and go
 * through the native object pointer. Reads turn a stored RLM_TYPE_NULL into null and otherwise
 * return the value's integer. Managed writes reject the primary-key property and always reach
 * `$alloc`.g() in a finally block.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmObjectT
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import objects.RealmReference
import schema.ClassInfo
import schema.PropertyInfo
import realmvalues.NativeValueAccess

/**
 * Property 'RealmMovieDetails.duration_in_milliseconds'.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
object MovieDurationProperty : kotlin.jvm.internal.n_2(RealmMovieDetails::class.java, "duration_in_milliseconds", "getDuration_in_milliseconds()Ljava/lang/Long;") {

    /**
     * Returns Long? in both cases: the backing field for an unmanaged object, or the integer read
     * from native storage for a managed one.
     */
    override fun get(target: Any?): Any? {
        val receiver = target as RealmMovieDetails
        val `$obj`: RealmReference? = receiver.objectReference
        return when(`$obj`) {
            null -> {
                receiver.duration_in_milliseconds0
            }
            else -> {
                // The key comes from the object's metadata by the literal name
                // "duration_in_milliseconds" on each call, so it must match the schema name
                // exactly.
                val cinteropIndex: Long = `$obj`.metadata.propertyInfo("duration_in_milliseconds").key
                val `$obj_nativePtr`: NativePointer<RealmObjectT> = `$obj`.objectPointer
                val `$value`: realm_value_t = NativeValueAccess.newValue(`$obj_nativePtr`, "obj")
                val `$ptr`: Long = (`$obj_nativePtr` as LongPointerWrapper).ptr
                // Touches the interop class so that it is initialized
                io.realm.kotlin.internal.interop.o0_2.a
                // For example, a stored null matches RLM_TYPE_NULL, so `$result` is null and the
                // getter returns null. A stored 90000 keeps `$value`, and integer yields 90000.
                val `$result`: realm_value_t? = when(NativeValueAccess.readValueType(`$value`, `$ptr`, cinteropIndex, `$value`) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> `$value`
                }
                `$result`?.integer
            }
        }
    }

    /**
     * This is the setter counterpart of get: the same objectReference split decides between
     * assigning the field and calling realm_set_value.
     */
    override fun f(target: Any?, input: Any?) {
        val receiver = target as RealmMovieDetails
        // A non-Long input fails this cast; null is allowed and reaches the null branch below.
        val value = input as Long?
        val `$obj`: RealmReference? = receiver.objectReference
        when(`$obj`) {
            null -> {
                receiver.duration_in_milliseconds0 = value
            }
            else -> {
                `$obj`.checkValid()
                val `$objPropertyIndex`: Long = `$obj`.propertyInfo("duration_in_milliseconds").key
                val `$objectSchema`: ClassInfo = `$obj`.metadata
                val `$objectSchemaNormalized`: PropertyKey? = `$objectSchema`.primaryKeyProperty?.let { `$pk` ->
                    PropertyKey(`$pk`.key)
                }
                // If the schema has a primary key whose key equals this property's key, the write
                // is refused with IllegalArgumentException naming the class and property. With no
                // primary key, the write always proceeds.
                if (`$objectSchemaNormalized` != null && PropertyKey(`$objPropertyIndex`) == `$objectSchemaNormalized`) {
                    val `$pkProperty`: PropertyInfo = `$objectSchema`.propertyByKey(`$objectSchemaNormalized`.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${`$obj`.className}.${`$pkProperty`.name}'")
                } else {
                    io.realm.kotlin.internal.interop.n_2().let { `$alloc` ->
                        try {
                            val `$obj_nativePtr`: NativePointer<RealmObjectT> = `$obj`.objectPointer
                            // A null duration is written as the value from `$alloc`.i(), with no
                            // type test on the input.
                            when(value) {
                                null -> {
                                    val `$value`: realm_value_t = `$alloc`.i()
                                    val `$ptr`: Long = (`$obj_nativePtr` as LongPointerWrapper).ptr
                                    // Touches the interop class so that it is initialized
                                    io.realm.kotlin.internal.interop.o0_2.a
                                    realmcJNI.realm_set_value(`$ptr`, `$objPropertyIndex`, realm_value_t.getCPtr(`$value`), `$value`, false)
                                }
                                else -> when(val `$raw`: Any = value) {
                                    is String -> {
                                        val `$value`: realm_value_t = `$alloc`.k(`$raw`)
                                        val `$ptr`: Long = (`$obj_nativePtr` as LongPointerWrapper).ptr
                                        io.realm.kotlin.internal.interop.o0_2.a
                                        realmcJNI.realm_set_value(`$ptr`, `$objPropertyIndex`, realm_value_t.getCPtr(`$value`), `$value`, false)
                                    }
                                    is ByteArray -> {
                                        val `$value`: realm_value_t = `$alloc`.c(`$raw`)
                                        val `$ptr`: Long = (`$obj_nativePtr` as LongPointerWrapper).ptr
                                        io.realm.kotlin.internal.interop.o0_2.a
                                        realmcJNI.realm_set_value(`$ptr`, `$objPropertyIndex`, realm_value_t.getCPtr(`$value`), `$value`, false)
                                    }
                                    else -> {
                                        // A non-null Long is neither String nor ByteArray, so it
                                        // lands here; for example, 90000 is passed to `$alloc`.h
                                        // and the result is written under the property key.
                                        val `$value`: realm_value_t = `$alloc`.h(value)
                                        val `$ptr`: Long = (`$obj_nativePtr` as LongPointerWrapper).ptr
                                        io.realm.kotlin.internal.interop.o0_2.a
                                        realmcJNI.realm_set_value(`$ptr`, `$objPropertyIndex`, realm_value_t.getCPtr(`$value`), `$value`, false)
                                    }
                                }
                            }
                        } finally {
                            // Reached after any branch, also when realm_set_value throws.
                            `$alloc`.g()
                        }
                    }
                }
            }
        }
    }
}
