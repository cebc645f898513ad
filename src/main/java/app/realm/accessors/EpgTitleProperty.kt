/*
 * Reads and writes the nullable title column of RealmEpg. If receiver.objectReference is null, get
 * and f use the Kotlin field directly. A managed get looks up the column key by name, has
 * NativeValueAccess fill a raw value, and returns null for a stored null or else the value's
 * string. A managed f calls checkValid, rejects a write to the primary-key column, and writes
 * either a null or a string native value through realm_set_value inside an allocator scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpg
import fb.ErrorMessages
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

object EpgTitleProperty : n_2(
    RealmEpg::class.java,
    "title",
    "getTitle()Ljava/lang/String;"
) {
    override fun get(receiver: Any?): String? {
        receiver as RealmEpg
        
        // objectReference decides the path: null uses the field, and anything else goes through
        // the native object pointer.
        val managedValue = receiver.objectReference
        return if (managedValue == null) {
            receiver.title
        } else {
            val key = managedValue.metadata.propertyByName("title").key
            val objectPointer = managedValue.objectPointer
            val rawValue = NativeValueAccess.allocateValue(objectPointer, "obj")
            val ptr = (objectPointer as LongPointerWrapper<*>).ptr
            // reads the interop class constant before the native call
            o0_2.a
            // nullState is 1 only when readValueType reports RLM_TYPE_NULL's native value.
            val nullState = if (NativeValueAccess.readValueType(rawValue, ptr, key, rawValue)
                == ValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val value = if (nullState == 1) {
                null
            } else if (nullState != 0) {
                throw NoWhenBranchMatchedException()
            } else {
                rawValue
            }
            // value.string is read only when the type was not null, so a stored null comes back as
            // null and does not throw.
            if (value != null) {
                val text: String = value.string
                text
            } else {
                null
            }
        }
    }

    override fun f(receiver: Any, value: Any?) {
        receiver as RealmEpg
        // value as String? lets null through, so null clears the title, while a non-String throws
        // ClassCastException before any path is chosen.
        value as String?
        
        val managedValue = receiver.objectReference
        if (managedValue == null) {
            receiver.title = value
        } else {
            // checkValid comes first, so a failing reference throws before the key lookup and
            // before the allocator is made.
            managedValue.checkValid()
            val key = managedValue.propertyInfo("title").key
            val metadata = managedValue.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) {
                s(primaryKeyProperty.key)
            } else {
                null
            }
            // When the class has a primary key and s.a(key, primaryKey) holds, the write stops
            // with IllegalArgumentException naming the class and the primary-key property.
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
                // both are written by the same realm_set_value call.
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
                // The allocator is freed after realm_set_value, also when that call
                // throws.
                allocator.g()
            }
        }
    }
}
