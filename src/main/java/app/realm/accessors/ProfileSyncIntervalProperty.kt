/*
 * Exposes the sync_interval_in_minutes column of RealmProfile. The getter returns
 * receiver.sync_interval_in_minutes without consulting objectReference. The setter narrows the
 * value to Long and then either assigns syncIntervalInMinutes on an unmanaged object or, on a
 * managed one, calls checkValid, rejects the primary-key column, and writes a native value from a
 * per-call allocator with realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import fb.ErrorMessages
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2

object ProfileSyncIntervalProperty : n_2 (
    RealmProfile::class.java,
    "sync_interval_in_minutes",
    "getSync_interval_in_minutes()J"
) {
    /**
     * This getter has no managed branch; it returns the property of the receiver as it stands.
     */
    override fun get(receiver: Any?): Long {
        receiver as RealmProfile
        return receiver.sync_interval_in_minutes
    }

    override fun f(receiver: Any, value: Any?) {
        receiver as RealmProfile
        // Narrowing happens before the managed check, so an Int 30 becomes 30L on both paths, and
        // a non-Number throws ClassCastException.
        val longValue = (value as Number).toLong()

        // A null objectReference selects the direct assignment; otherwise the write goes through
        // the native object.
        val managedValue = receiver.objectReference
        if (managedValue == null) {
            receiver.syncIntervalInMinutes = longValue
        } else {
            val boxedValue: Long = longValue
            // checkValid runs before the key lookup and before the allocator is made, so a failing
            // reference allocates nothing.
            managedValue.checkValid()
            val key = managedValue.propertyInfo("sync_interval_in_minutes").key
            val metadata = managedValue.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) {
                s(primaryKeyProperty.key)
            } else {
                null
            }
            // When a primary key exists and s.a(key, primaryKey) holds, the write throws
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
                    // The Long is encoded by allocator.h and written with realm_set_value under
                    // the key looked up above.
                    val nativeValue = allocator.h(boxedValue)
                    val ptr = (objectPointer as LongPointerWrapper<*>).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                }
            } finally {
                // Native buffers from the allocator are released when realm_set_value returns
                // or throws.
                allocator.g()
            }
        }
    }
}
