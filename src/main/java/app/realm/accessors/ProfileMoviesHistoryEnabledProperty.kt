// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2

/**
 * Reads and writes the non-null Boolean column isMoviesHistoryEnabled of a RealmProfile,
 * registered under isMoviesHistoryEnabled()Z. f keeps the flag in isMoviesHistoryEnabledValue for
 * an unmanaged profile. Otherwise it validates the reference, rejects primary-key writes and sends
 * the flag to realmcJNI.realm_set_value. get returns the profile's property as is.
 */
object ProfileMoviesHistoryEnabledProperty : n_2(
    RealmProfile::class.java,
    "isMoviesHistoryEnabled",
    "isMoviesHistoryEnabled()Z"
) {
    override fun f(receiver: Any?, value: Any?) {
        val profile = receiver as RealmProfile
        // Because the cast is to a non-null Boolean, a null value throws here, before either
        // branch runs.
        val enabled = value as Boolean
        val reference = profile.realm_accessor
        if (reference == null) {
            profile.isMoviesHistoryEnabledValue = enabled
        } else {
            // Boxing lets the when below test the runtime type. A Boolean such as true matches
            // none of String, ByteArray or Long, so b receives it.
            val boxed: Any? = enabled
            reference.checkValid()
            val key = reference.propertyOrThrow("isMoviesHistoryEnabled").key
            val metadata = reference.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { io.realm.kotlin.internal.interop.s(it.key) }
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
                val transport = when (boxed) {
                    is String -> allocator.k(boxed)
                    is ByteArray -> allocator.c(boxed)
                    is Long -> allocator.h(boxed)
                    else -> allocator.b(enabled)
                }
                val objectPtr = (objectPointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(objectPtr, key, realm_value_t.b(transport), transport, false)
            } finally {
                // Called on every exit from the try, including a failed native write.
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmProfile).isMoviesHistoryEnabled
    }
}
