/*
 * Stores and fetches the nullable epgUrl String of a RealmProfile. A profile without an object
 * reference keeps the value in epgUrlValue. A profile with one has its reference validated and its
 * primary key protected, and the value is written natively through realmcJNI.realm_set_value, with
 * the allocator freed in finally. Reading is left to the profile's epgUrl property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import messages.ErrorMessages

class ProfileEpgUrlAccessor : n_2(
    RealmProfile::class.java,
    "epgUrl",
    "getEpgUrl()Ljava/lang/String;"
) {
    override fun f(receiver: Any?, value: Any?) {
        val profile = receiver as RealmProfile
        // null is allowed here and leads to the null write branch; any non-String value fails the
        // cast with ClassCastException.
        val epgUrl = value as String?
        val reference = profile.`$realm$Object`
        if (reference == null) {
            // No object reference: the value is kept on the instance itself
            profile.epgUrlValue = epgUrl
        } else {
            reference.checkValid()
            val key = reference.propertyInfoOrThrow("epgUrl").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) s(primaryKeyProperty.key) else null
            // When s.a returns true for key and primaryKey, the write is rejected with
            // IllegalArgumentException naming the class and the primary key property. This happens
            // before the allocator is created.
            if (primaryKey != null && s.a(key, primaryKey)) {
                val property = metadata.get(primaryKey.a)!!
                throw IllegalArgumentException(
                    ErrorMessages.build(
                        StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                        property.name,
                        '\''
                    )
                )
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val objectPointer = reference.objectPointer
                // Only this null test decides the branch: allocator.i() for null,
                // allocator.k(epgUrl) otherwise. The pointer cast and the write are the same in
                // both.
                if (epgUrl == null) {
                    val transport = allocator.i()
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    val transport = allocator.k(epgUrl)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                }
            } finally {
                // Frees the transport values once the write is done, also when the write
                // throws.
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        // get does not read epgUrlValue or native memory itself; it returns whatever the epgUrl
        // property of RealmProfile yields.
        return (receiver as RealmProfile).epgUrl
    }

    companion object {
        @JvmField
        val INSTANCE = ProfileEpgUrlAccessor()
    }
}
