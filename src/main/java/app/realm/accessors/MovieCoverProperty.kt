/*
 * Reads and writes the cover string of a RealmMovie through one accessor object. Reading is
 * delegated to the object's own cover property, while f branches on objectReference. An unmanaged
 * object has cover0 assigned. A managed one has its "cover" key resolved, is checked against the
 * primary key and is written with realm_set_value, with `$alloc`.g() run in a finally block.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovie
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
 * Property 'RealmMovie.cover'.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
object MovieCoverProperty : kotlin.jvm.internal.n_2(RealmMovie::class.java, "cover", "getCover()Ljava/lang/String;") {

    /**
     * Unlike the setter, the read goes through the cover property of RealmMovie itself, whatever
     * the object's managed state.
     */
    override fun get(target: Any?): Any? = (target as RealmMovie).cover

    override fun f(target: Any?, input: Any?) {
        val receiver = target as RealmMovie
        // Null passes this cast and is stored as a null value; a non-String input throws here
        // before any state changes.
        val value = input as String?
        val `$obj`: RealmReference? = receiver.objectReference
        when(`$obj`) {
            null -> {
                receiver.cover0 = value
            }
            else -> {
                `$obj`.checkValid()
                // The key is fetched by the literal name "cover", which has to match the schema's
                // property name.
                val `$objPropertyIndex`: Long = `$obj`.propertyInfo("cover").key
                val `$objectSchema`: ClassInfo = `$obj`.metadata
                val `$objectSchemaNormalized`: PropertyKey? = `$objectSchema`.primaryKeyProperty?.let { `$pk` ->
                    PropertyKey(`$pk`.key)
                }
                // With no primary key in the schema this guard is skipped; with one, equal keys
                // (say both 2) throw instead of writing.
                if (`$objectSchemaNormalized` != null && PropertyKey(`$objPropertyIndex`) == `$objectSchemaNormalized`) {
                    val `$pkProperty`: PropertyInfo = `$objectSchema`.propertyByKey(`$objectSchemaNormalized`.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${`$obj`.className}.${`$pkProperty`.name}'")
                } else {
                    io.realm.kotlin.internal.interop.n_2().let { `$alloc` ->
                        try {
                            val `$obj_nativePtr`: NativePointer<RealmObjectT> = `$obj`.objectPointer
                            // Null and non-null covers take different values from `$alloc`, i()
                            // versus k(value), but both reach realm_set_value with the same key
                            // and object pointer.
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
