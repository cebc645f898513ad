/*
 * Reads and writes the nullable directors column of RealmMovieDetails. get and f first test
 * receiver.objectReference: when it is null, they use the Kotlin field; otherwise they work on the
 * native object. A managed read resolves the key by name, fills a raw value through
 * NativeValueAccess, and maps a stored null to null and anything else to its string. A managed
 * write validates the reference, refuses the primary-key column, and passes a null or string
 * native value from a per-call allocator to realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
import fb.ErrorMessages
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

object MovieDetailsDirectorsProperty : n_2 (
    RealmMovieDetails::class.java,
    "directors",
    "getDirectors()Ljava/lang/String;"
) {
    override fun get(receiver: Any?): String? {
        receiver as RealmMovieDetails
        
        // A null objectReference means the field path; otherwise the read uses
        // managedValue.objectPointer.
        val managedValue = receiver.objectReference
        return if (managedValue == null) {
            receiver.directors
        } else {
            // The column key is resolved by name on every read, so a renamed column fails here.
            val key = managedValue.metadata.propertyByName("directors").key
            val objectPointer = managedValue.objectPointer
            val rawValue = NativeValueAccess.allocateValue(objectPointer, "obj")
            val ptr = (objectPointer as LongPointerWrapper<*>).ptr
            // reads the interop class constant before the native call
            o0_2.a
            // nullState becomes 1 for the RLM_TYPE_NULL type code and 0 for any other type.
            val nullState = if (NativeValueAccess.readValueType(rawValue, ptr, key, rawValue)
                == ValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val value = if (nullState == 1) {
                null
            } else if (nullState != 0) {
                throw NoWhenBranchMatchedException()
            } else {
                rawValue
            }
            // A non-null type is read through value.string; a null type returns null without
            // touching the string.
            if (value != null) {
                val text: String = value.string
                text
            } else {
                null
            }
        }
    }

    override fun f(receiver: Any, value: Any?) {
        receiver as RealmMovieDetails
        // A null value is allowed and clears the column; any non-String value throws
        // ClassCastException.
        value as String?
        
        val managedValue = receiver.objectReference
        if (managedValue == null) {
            receiver.directors = value
        } else {
            // checkValid runs before the key lookup, so no native allocation happens for a failing
            // reference.
            managedValue.checkValid()
            val key = managedValue.propertyInfo("directors").key
            val metadata = managedValue.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) {
                s(primaryKeyProperty.key)
            } else {
                null
            }
            // If the class has a primary key and s.a(key, primaryKey) holds, the write throws
            // IllegalArgumentException with the class name and the primary-key property name.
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
                // null takes allocator.i() and a string takes allocator.k(value), and either
                // result goes to realm_set_value with the same key and pointer.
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
                // The allocator is freed after the write, also when the native call
                // throws.
                allocator.g()
            }
        }
    }
}
