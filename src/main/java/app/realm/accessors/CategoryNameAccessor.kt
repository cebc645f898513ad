/*
 * Reads and writes the name property of a RealmCategory. When the category has no object
 * reference, the setter f stores the String on the instance. Otherwise it validates the reference,
 * refuses a write to the primary key, and hands the value to realmcJNI.realm_set_value through an
 * allocator that the finally block releases. The getter returns the category's name property, and
 * INSTANCE is the one shared accessor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmCategory
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import messages.ErrorMessages

/**
 * The third constructor argument is a JVM method descriptor: a no-argument getName returning
 * java.lang.String.
 */
class CategoryNameAccessor : n_2(
    RealmCategory::class.java,
    "name",
    "getName()Ljava/lang/String;"
) {
    override fun f(receiver: Any?, value: Any?) {
        // Both casts throw on a wrong type, and a null value fails the String cast, so name is
        // never null below.
        val category = receiver as RealmCategory
        val name = value as String
        val reference = category.`$realm$Object`
        if (reference == null) {
            // No object reference: the value is kept on the instance itself
            category.nameValue = name
        } else {
            // Validity is checked before the key lookup and before the allocator exists, so a
            // failing check leaves no native memory to release.
            reference.checkValid()
            val key = reference.propertyInfoOrThrow("name").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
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
                val transport = allocator.k(name)
                val objectPointer = reference.objectPointer
                val pointer = (objectPointer as LongPointerWrapper).ptr
                io.realm.kotlin.internal.interop.o0_2.a
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
            } finally {
                // Releases native memory after the write, also when the write throws.
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmCategory).name
    }

    companion object {
        @JvmField
        val INSTANCE = CategoryNameAccessor()
    }
}
