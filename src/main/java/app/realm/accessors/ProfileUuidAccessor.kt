/*
 * Sets and reads the uuid string of RealmProfile. For unmanaged objects the setter assigns the
 * field. Managed objects are validated and checked against the primary key of their class. If uuid
 * is that key, the write is refused with an IllegalArgumentException that names the class and
 * property. Otherwise the string is written through realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2

internal object ProfileUuidAccessor : n_2(
    RealmProfile::class.java,
    "uuid",
    "getUuid()Ljava/lang/String;"
) {
    override fun f(`object`: Any?, value: Any?) {
        val _object = (`object` as RealmProfile?)
        // The value must be a non-null String; null or any other type fails this cast before any
        // write.
        val _value = value as String
        val reference = _object!!.objectReference
        if (reference == null) {
            _object.uuid = _value
        } else {
            reference.checkValid()
            val propertyKey = reference.propertyInfo("uuid").key
            val metadata = reference.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
            // the primary key of a managed object cannot be changed
            if (primaryKey != null && PropertyKey(propertyKey) == primaryKey) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKey.key)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                )
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                // Here the native value is built before the object pointer is read, the reverse of
                // the other setters. Both steps sit inside try, so the finally block still runs.
                val realmValue = allocator.k(_value)
                val pointer = reference.objectPointer
                val nativePointer = (pointer as LongPointerWrapper).ptr
                // loads the interop class before the native call
                io.realm.kotlin.internal.interop.o0_2.a
                realmcJNI.realm_set_value(nativePointer, propertyKey, realm_value_t.getCPtr(realmValue), realmValue, false)
            } finally {
                allocator.g()
            }
        }
    }

    override fun get(`object`: Any?): String {
        return (`object` as RealmProfile?)!!.uuid
    }
}
