/*
 * Reads and writes the nullable logo column of RealmSeriesDetails. On an unmanaged object, where
 * objectReference is null, get and f use the Kotlin field. On a managed object, get resolves the
 * key by name, has NativeValueAccess fill a raw value, and returns null for a stored null or else
 * the string. f calls checkValid, refuses the primary-key column, and writes a null or string
 * native value through realm_set_value within an allocator scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeriesDetails
import fb.ErrorMessages
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

object SeriesDetailsLogoProperty : n_2 (
    RealmSeriesDetails::class.java,
    "logo",
    "getLogo()Ljava/lang/String;"
) {
    override fun get(receiver: Any?): String? {
        receiver as RealmSeriesDetails
        
        // objectReference chooses the path: null uses the field, and anything else uses the native
        // object pointer.
        val managedValue = receiver.objectReference
        return if (managedValue == null) {
            receiver.logo
        } else {
            val key = managedValue.metadata.propertyByName("logo").key
            val objectPointer = managedValue.objectPointer
            // rawValue is allocated against objectPointer and then filled by readValueType.
            val rawValue = NativeValueAccess.allocateValue(objectPointer, "obj")
            val ptr = (objectPointer as LongPointerWrapper<*>).ptr
            // reads the interop class constant before the native call
            o0_2.a
            // nullState is 1 for RLM_TYPE_NULL's native type code and 0 for every other type code.
            val nullState = if (NativeValueAccess.readValueType(rawValue, ptr, key, rawValue)
                == ValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val value = if (nullState == 1) {
                null
            } else if (nullState != 0) {
                throw NoWhenBranchMatchedException()
            } else {
                rawValue
            }
            // value.string is read only for a non-null type, so a stored null returns null.
            if (value != null) {
                val text: String = value.string
                text
            } else {
                null
            }
        }
    }

    override fun f(receiver: Any, value: Any?) {
        receiver as RealmSeriesDetails
        // value as String? accepts null, which clears the logo; a non-String throws
        // ClassCastException.
        value as String?
        
        val managedValue = receiver.objectReference
        if (managedValue == null) {
            receiver.logo = value
        } else {
            // The validity check comes before the key lookup, so a failing reference throws before
            // native memory is touched.
            managedValue.checkValid()
            val key = managedValue.propertyInfo("logo").key
            val metadata = managedValue.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) {
                s(primaryKeyProperty.key)
            } else {
                null
            }
            // If the class has a primary key and s.a(key, primaryKey) holds, the write throws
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
                // null is encoded with allocator.i() and a string with allocator.k(value), and
                // both are written by one realm_set_value call.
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
                // Native allocations are released after the write, also when the write throws.
                allocator.g()
            }
        }
    }
}
