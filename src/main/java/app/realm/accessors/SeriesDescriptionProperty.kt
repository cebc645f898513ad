// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeries
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2

/**
 * Reads and writes the nullable string column description of a RealmSeries, registered under
 * getDescription()Ljava/lang/String;. f sets descriptionValue for an unmanaged series, one with a
 * null realm_accessor. Otherwise it writes through the native object after validity and
 * primary-key checks. get returns the description property directly.
 */
object SeriesDescriptionProperty : n_2(
    RealmSeries::class.java,
    "description",
    "getDescription()Ljava/lang/String;"
) {
    override fun f(receiver: Any?, value: Any?) {
        val series = receiver as RealmSeries
        val description = value as String?
        val reference = series.realm_accessor
        // No native call happens for an unmanaged series.
        if (reference == null) {
            series.descriptionValue = description
        } else {
            reference.checkValid()
            val key = reference.propertyOrThrow("description").key
            val metadata = reference.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { io.realm.kotlin.internal.interop.s(it.key) }
            // If description is the primary key, the write throws IllegalArgumentException before
            // anything is allocated.
            if (primaryKey != null && io.realm.kotlin.internal.interop.s.a(key, primaryKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKey.a)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                )
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val objectPointer = reference.objectPointer
                // Null goes to i; any other string goes to k.
                val transport = if (description == null) {
                    allocator.i()
                } else {
                    allocator.k(description)
                }
                val objectPtr = (objectPointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(objectPtr, key, realm_value_t.b(transport), transport, false)
            } finally {
                // g runs whether or not realm_set_value throws.
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmSeries).description
    }
}
