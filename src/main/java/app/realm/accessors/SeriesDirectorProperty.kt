/*
 * Reads and writes the nullable director column of RealmSeries. When receiver.objectReference is
 * null, get and f use the Kotlin field. Otherwise get looks up the key by name, fills a raw value
 * through NativeValueAccess, and returns null or the stored string. f validates the reference,
 * refuses the primary-key column, and writes a native null or string value created by a per-call
 * allocator with realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeries
import fb.ErrorMessages
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

object SeriesDirectorProperty : n_2 (
    RealmSeries::class.java,
    "director",
    "getDirector()Ljava/lang/String;"
) {
    override fun get(receiver: Any?): String? {
        receiver as RealmSeries
        
        // A null objectReference selects the field; anything else reads through
        // managedValue.objectPointer.
        val managedValue = receiver.objectReference
        return if (managedValue == null) {
            receiver.director
        } else {
            // The column key is looked up by name on every read and is not cached.
            val key = managedValue.metadata.propertyByName("director").key
            val objectPointer = managedValue.objectPointer
            val rawValue = NativeValueAccess.allocateValue(objectPointer, "obj")
            val ptr = (objectPointer as LongPointerWrapper<*>).ptr
            // reads the interop class constant before the native call
            o0_2.a
            // nullState is 1 when readValueType returns RLM_TYPE_NULL's native value, and 0
            // otherwise.
            val nullState = if (NativeValueAccess.readValueType(rawValue, ptr, key, rawValue)
                == ValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val value = if (nullState == 1) {
                null
            } else if (nullState != 0) {
                throw NoWhenBranchMatchedException()
            } else {
                rawValue
            }
            // Only a non-null type reaches value.string; a stored null returns null.
            if (value != null) {
                val text: String = value.string
                text
            } else {
                null
            }
        }
    }

    override fun f(receiver: Any, value: Any?) {
        receiver as RealmSeries
        // A null value passes the cast and clears the director; a non-String throws
        // ClassCastException.
        value as String?
        
        val managedValue = receiver.objectReference
        if (managedValue == null) {
            receiver.director = value
        } else {
            // checkValid runs first, so a failing reference throws before the key lookup or any
            // allocation.
            managedValue.checkValid()
            val key = managedValue.propertyInfo("director").key
            val metadata = managedValue.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) {
                s(primaryKeyProperty.key)
            } else {
                null
            }
            // With a primary key present and s.a(key, primaryKey) true, the write throws
            // IllegalArgumentException naming the class and the primary-key property.
            if (primaryKey != null && s.a(key, primaryKey)) {
                val property = metadata.propertyByKey(primaryKey.a)!!
                throw IllegalArgumentException(
                    ErrorMessages.appendAndBuild(
                        StringBuilder("Cannot update primary key property '")
                            .append(managedValue.className).append('.'),
                        property.name,
                        '\''
                    )
                )
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val objectPointer = managedValue.objectPointer
                // null goes through allocator.i() and a string through allocator.k(value), and
                // each is written with realm_set_value using the same key and pointer.
                if (value == null) {
                    val nativeValue = allocator.i()
                    val ptr = (objectPointer as LongPointerWrapper<*>).ptr
                    // reads the interop class constant before the native call
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                } else {
                    val nativeValue = allocator.k(value)
                    val ptr = (objectPointer as LongPointerWrapper<*>).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                }
            } finally {
                // The allocator is freed after the native write, also when realm_set_value throws.
                allocator.g()
            }
        }
    }
}
