/*
 * Handles the nullable allowedOutputFormats String of a RealmProfile. When the profile has no
 * object reference, the setter f keeps the value in allowedOutputFormatsValue. Otherwise it
 * validates the reference and throws IllegalArgumentException when s.a returns true for the target
 * key and the primary key. It then writes either a null or a string value through
 * realmcJNI.realm_set_value. The getter only returns the profile's allowedOutputFormats property.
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

class ProfileAllowedOutputFormatsAccessor : n_2(
    RealmProfile::class.java,
    "allowedOutputFormats",
    "getAllowedOutputFormats()Ljava/lang/String;"
) {
    override fun f(receiver: Any?, value: Any?) {
        val profile = receiver as RealmProfile
        // This is a nullable cast: null passes and is written as an explicit null value, while a
        // non-String value throws ClassCastException.
        val formats = value as String?
        val reference = profile.`$realm$Object`
        if (reference == null) {
            // No object reference: the value is kept on the instance itself
            profile.allowedOutputFormatsValue = formats
        } else {
            reference.checkValid()
            val key = reference.propertyInfoOrThrow("allowedOutputFormats").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            // primaryKey stays null when the class has no primary key property, and the guard is
            // then skipped.
            val primaryKey = if (primaryKeyProperty != null) s(primaryKeyProperty.key) else null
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
                // The null test picks allocator.i() for null and allocator.k(formats) for a
                // string.
                if (formats == null) {
                    val transport = allocator.i()
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    val transport = allocator.k(formats)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                }
            } finally {
                // The allocator is released only after the native write, also when realm_set_value
                // throws.
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        // Reading goes through the allowedOutputFormats property rather than
        // allowedOutputFormatsValue, so what it returns for an object with a reference depends on
        // that property's getter.
        return (receiver as RealmProfile).allowedOutputFormats
    }

    companion object {
        @JvmField
        val INSTANCE = ProfileAllowedOutputFormatsAccessor()
    }
}
