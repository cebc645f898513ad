/*
 * Lets callers read and write the cover string of a RealmEpisode through one accessor object. Both
 * get and f branch on the receiver's objectReference. When it is null, they use the cover0 backing
 * field. Otherwise they resolve the key of "cover" from the object's schema and work on the native
 * object pointer. A managed write first rejects the primary-key property, then always reaches
 * `$alloc`.g() in a finally block.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode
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
 * Property 'RealmEpisode.cover'.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
object EpisodeCoverProperty : kotlin.jvm.internal.n_2(RealmEpisode::class.java, "cover", "getCover()Ljava/lang/String;") {

    /**
     * An unmanaged object answers from cover0. A managed one is read from the native object, and a
     * stored null is returned as null.
     */
    override fun get(target: Any?): Any? {
        val receiver = target as RealmEpisode
        val `$obj`: RealmReference? = receiver.objectReference
        return when(`$obj`) {
            null -> {
                receiver.cover0
            }
            else -> {
                // The key is looked up by the literal name "cover" on each call, so this string
                // has to match the schema's property name.
                val cinteropIndex: Long = `$obj`.metadata.propertyInfo("cover").key
                val `$obj_nativePtr`: NativePointer<RealmObjectT> = `$obj`.objectPointer
                val `$value`: realm_value_t = NativeValueAccess.newValue(`$obj_nativePtr`, "obj")
                val `$ptr`: Long = (`$obj_nativePtr` as LongPointerWrapper).ptr
                // Touches the interop class so that it is initialized
                io.realm.kotlin.internal.interop.o0_2.a
                // A type equal to the native code of RLM_TYPE_NULL makes the result null. Any
                // other type keeps the filled `$value`, whose string is returned below.
                val `$result`: realm_value_t? = when(NativeValueAccess.readValueType(`$value`, `$ptr`, cinteropIndex, `$value`) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> `$value`
                }
                `$result`?.string
            }
        }
    }

    /**
     * This is the setter: an unmanaged object just gets cover0 assigned, while a managed one is
     * written through realm_set_value under the key of "cover".
     */
    override fun f(target: Any?, input: Any?) {
        val receiver = target as RealmEpisode
        // Null passes this cast and is stored as a null cover; any non-String input fails here
        // before the object is touched.
        val value = input as String?
        val `$obj`: RealmReference? = receiver.objectReference
        when(`$obj`) {
            null -> {
                receiver.cover0 = value
            }
            else -> {
                `$obj`.checkValid()
                val `$objPropertyIndex`: Long = `$obj`.propertyInfo("cover").key
                val `$objectSchema`: ClassInfo = `$obj`.metadata
                val `$objectSchemaNormalized`: PropertyKey? = `$objectSchema`.primaryKeyProperty?.let { `$pk` ->
                    PropertyKey(`$pk`.key)
                }
                // Both keys are wrapped in PropertyKey and compared. For example, a primary key of
                // 3 and a cover key of 3 throw, a cover key of 4 goes on to the write, and a class
                // with no primary key always writes.
                if (`$objectSchemaNormalized` != null && PropertyKey(`$objPropertyIndex`) == `$objectSchemaNormalized`) {
                    val `$pkProperty`: PropertyInfo = `$objectSchema`.propertyByKey(`$objectSchemaNormalized`.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${`$obj`.className}.${`$pkProperty`.name}'")
                } else {
                    io.realm.kotlin.internal.interop.n_2().let { `$alloc` ->
                        try {
                            val `$obj_nativePtr`: NativePointer<RealmObjectT> = `$obj`.objectPointer
                            // A null cover uses the value from `$alloc`.i() and any other string
                            // the one from `$alloc`.k(value); both go to realm_set_value under the
                            // same key.
                            when(value) {
                                null -> {
                                    val `$value`: realm_value_t = `$alloc`.i()
                                    val `$ptr`: Long = (`$obj_nativePtr` as LongPointerWrapper).ptr
                                    // Touches the interop class so that it is initialized
                                    io.realm.kotlin.internal.interop.o0_2.a
                                    realmcJNI.realm_set_value(`$ptr`, `$objPropertyIndex`, realm_value_t.getCPtr(`$value`), `$value`, false)
                                }
                                else -> {
                                    val `$value`: realm_value_t = `$alloc`.k(value)
                                    val `$ptr`: Long = (`$obj_nativePtr` as LongPointerWrapper).ptr
                                    io.realm.kotlin.internal.interop.o0_2.a
                                    realmcJNI.realm_set_value(`$ptr`, `$objPropertyIndex`, realm_value_t.getCPtr(`$value`), `$value`, false)
                                }
                            }
                        } finally {
                            // Runs after either branch, also when realm_set_value throws.
                            `$alloc`.g()
                        }
                    }
                }
            }
        }
    }
}
