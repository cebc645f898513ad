/*
 * Reads and writes the protocol string of a RealmProfile through one accessor object. get simply
 * delegates to the profile's protocol property, whereas f chooses by objectReference. An unmanaged
 * profile gets protocol0 assigned. A managed one is validated, checked against its schema's
 * primary key and written natively with realm_set_value, with `$alloc`.g() reached in a finally
 * block.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmObjectT
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import objects.RealmReference
import schema.ClassInfo
import schema.PropertyInfo

/**
 * Property 'RealmProfile.protocol'.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
object ProfileProtocolProperty : kotlin.jvm.internal.n_2(RealmProfile::class.java, "protocol", "getProtocol()Ljava/lang/String;") {

    /**
     * There is no managed or unmanaged split here; the result is whatever the protocol getter of
     * RealmProfile returns.
     */
    override fun get(target: Any?): Any? = (target as RealmProfile).protocol

    override fun f(target: Any?, input: Any?) {
        val receiver = target as RealmProfile
        // Null is allowed and stored as a null protocol; a non-String input fails this cast.
        val value = input as String?
        val `$obj`: RealmReference? = receiver.objectReference
        when(`$obj`) {
            null -> {
                receiver.protocol0 = value
            }
            else -> {
                `$obj`.checkValid()
                // The key is resolved by the literal name "protocol" on every call and has to
                // match the schema.
                val `$objPropertyIndex`: Long = `$obj`.propertyInfo("protocol").key
                val `$objectSchema`: ClassInfo = `$obj`.metadata
                val `$objectSchemaNormalized`: PropertyKey? = `$objectSchema`.primaryKeyProperty?.let { `$pk` ->
                    PropertyKey(`$pk`.key)
                }
                // For example, a primary key of 1 and a protocol key of 1 throw
                // IllegalArgumentException with the class and primary-key names. A protocol key of
                // 6 continues to the write, and no primary key skips the check.
                if (`$objectSchemaNormalized` != null && PropertyKey(`$objPropertyIndex`) == `$objectSchemaNormalized`) {
                    val `$pkProperty`: PropertyInfo = `$objectSchema`.propertyByKey(`$objectSchemaNormalized`.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${`$obj`.className}.${`$pkProperty`.name}'")
                } else {
                    io.realm.kotlin.internal.interop.n_2().let { `$alloc` ->
                        try {
                            val `$obj_nativePtr`: NativePointer<RealmObjectT> = `$obj`.objectPointer
                            // Both branches write to the same key and object pointer; only the
                            // source of `$value` differs: `$alloc`.i() for null and
                            // `$alloc`.k(value) for a string.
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
                            // Reached after either branch, also when realm_set_value throws.
                            `$alloc`.g()
                        }
                    }
                }
            }
        }
    }
}
