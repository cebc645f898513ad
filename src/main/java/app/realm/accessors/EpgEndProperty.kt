/*
 * Gives get and f access to the end column of RealmEpg, choosing a path on
 * receiver.objectReference. When that reference is null, the plain Kotlin field is read or
 * assigned. Otherwise the getter resolves the column key by name, reads the stored value through
 * NativeValueAccess and returns its integer. The setter calls checkValid, refuses to write the
 * primary-key column, and then builds a native value with a fresh allocator and writes it with
 * realm_set_value. The column key is looked up on every call and is not cached.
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

object EpgEndProperty : n_2(
    RealmEpg::class.java,
    "end",
    "getEnd()J"
) {
    override fun get(receiver: Any?): Long {
        receiver as RealmEpg
        
        // A null objectReference selects the field path; otherwise every access goes through
        // managedValue.objectPointer.
        val managedValue = receiver.objectReference
        return if (managedValue == null) {
            receiver.end
        } else {
            val key = managedValue.metadata.propertyByName("end").key
            val objectPointer = managedValue.objectPointer
            // rawValue is allocated against objectPointer and is then passed to readValueType as
            // the buffer it fills.
            val rawValue = NativeValueAccess.allocateValue(objectPointer, "obj")
            val ptr = (objectPointer as LongPointerWrapper<*>).ptr
            // reads the interop class constant before the native call
            o0_2.a
            // nullState is 1 when the native type code equals RLM_TYPE_NULL's native value, and 0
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
            // A stored null fails the non-null assertion, because the getter descriptor is a
            // primitive long.
            (value?.integer)!!
        }
    }

    override fun f(receiver: Any, value: Any?) {
        receiver as RealmEpg
        // The value is narrowed before the managed check, so a non-Number throws
        // ClassCastException even on an unmanaged object, and a Double 12.7 is stored as 12.
        val longValue = (value as Number).toLong()
        
        val managedValue = receiver.objectReference
        if (managedValue == null) {
            receiver.end = longValue
        } else {
            val boxedValue: Long = longValue
            // checkValid runs before the key lookup and before any native allocation, so a failing
            // reference allocates nothing.
            managedValue.checkValid()
            val key = managedValue.propertyInfo("end").key
            val metadata = managedValue.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            // primaryKey stays null when the class has no primary key, and that skips the guard
            // below.
            val primaryKey = if (primaryKeyProperty != null) {
                s(primaryKeyProperty.key)
            } else {
                null
            }
            // A write to the primary-key column throws IllegalArgumentException, with a message
            // built from managedValue.className and the name of the primary-key property.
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
            // A new allocator is made for each managed write, and every native value below is
            // created through it.
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val isString = (boxedValue as Any) is String
                val objectPointer = managedValue.objectPointer
                if (isString) {
                    val nativeValue = allocator.k(boxedValue as Any as String)
                    val ptr = (objectPointer as LongPointerWrapper<*>).ptr
                    // reads the interop class constant before the native call
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                } else if ((boxedValue as Any) is ByteArray) {
                    val nativeValue = allocator.c(boxedValue as Any as ByteArray)
                    val ptr = (objectPointer as LongPointerWrapper<*>).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                } else {
                    // The Long goes through allocator.h, and the result is written with
                    // realm_set_value using the same key and pointer as the other branches.
                    val nativeValue = allocator.h(boxedValue)
                    val ptr = (objectPointer as LongPointerWrapper<*>).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                }
            } finally {
                // The allocator is released only after the native write, also when realm_set_value
                // throws.
                allocator.g()
            }
        }
    }
}
