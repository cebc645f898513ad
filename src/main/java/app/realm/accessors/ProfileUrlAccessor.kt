/*
 * Sets and returns the nullable url String of a RealmProfile. The setter writes urlValue when the
 * profile lacks an object reference. Otherwise it checks the reference and the primary key guard,
 * then passes either a null or a string value to realmcJNI.realm_set_value using the property key
 * and the raw object pointer. The getter defers to the url property.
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

class ProfileUrlAccessor : n_2(
    RealmProfile::class.java,
    "url",
    "getUrl()Ljava/lang/String;"
) {
    override fun f(receiver: Any?, value: Any?) {
        val profile = receiver as RealmProfile
        // Casting to String? lets a null url through to the null branch; a value of another type
        // throws ClassCastException.
        val url = value as String?
        val reference = profile.`$realm$Object`
        if (reference == null) {
            // No object reference: the value is kept on the instance itself
            profile.urlValue = url
        } else {
            // checkValid and the key lookup come before the allocator, so neither can leave native
            // values unreleased if it throws.
            reference.checkValid()
            val key = reference.propertyInfoOrThrow("url").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) s(primaryKeyProperty.key) else null
            // primaryKey is null for a class without a primary key property; otherwise a true
            // result from s.a ends the write with IllegalArgumentException.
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
                // The url null test chooses allocator.i(), and a string chooses allocator.k(url).
                if (url == null) {
                    val transport = allocator.i()
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    val transport = allocator.k(url)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                }
            } finally {
                // Releases native values after the write, also when the write throws.
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        // The read returns RealmProfile.url, not urlValue, so any native read is up to that
        // property's getter.
        return (receiver as RealmProfile).url
    }

    companion object {
        @JvmField
        val INSTANCE = ProfileUrlAccessor()
    }
}
