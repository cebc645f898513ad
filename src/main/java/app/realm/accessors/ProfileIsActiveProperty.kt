// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2

/**
 * Reads and writes the nullable Long column isActive of a RealmProfile, registered under the
 * getter signature isActive()Ljava/lang/Long;. f stores into isActiveValue when realm_accessor is
 * null. Otherwise it writes through the native object pointer after validity and primary-key
 * checks. get returns the profile's isActive property directly, leaving any managed read to it.
 */
object ProfileIsActiveProperty : n_2(
    RealmProfile::class.java,
    "isActive",
    "isActive()Ljava/lang/Long;"
) {
    override fun f(receiver: Any?, value: Any?) {
        val profile = receiver as RealmProfile
        val active = value as Long?
        val reference = profile.realm_accessor
        // For an unmanaged profile, no validity check or native call happens.
        if (reference == null) {
            profile.isActiveValue = active
        } else {
            reference.checkValid()
            val key = reference.propertyOrThrow("isActive").key
            val metadata = reference.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { io.realm.kotlin.internal.interop.s(it.key) }
            // Writing the primary-key column throws here, before any allocation, so the try block
            // is never entered.
            if (primaryKey != null && io.realm.kotlin.internal.interop.s.a(key, primaryKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKey.a)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                )
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val objectPointer = reference.objectPointer
                // wrap the value in a native transport matching its runtime type
                val raw: Any? = active
                // A null value takes the first branch, and a Long value reaches the last branch.
                val transport = when (raw) {
                    null -> allocator.i()
                    is String -> allocator.k(raw)
                    is ByteArray -> allocator.c(raw)
                    else -> allocator.h(active)
                }
                val objectPtr = (objectPointer as LongPointerWrapper).ptr
                // The native write uses the raw pointer held by LongPointerWrapper, so any other
                // pointer type fails the cast.
                realmcJNI.realm_set_value(objectPtr, key, realm_value_t.b(transport), transport, false)
            } finally {
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmProfile).isActive
    }
}
