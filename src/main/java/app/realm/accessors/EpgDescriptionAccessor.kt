/*
 * Gives get and set access to the nullable description string of RealmEpg. An object whose
 * objectReference is null is read and written through its Kotlin field. For a managed object, the
 * setter checks validity and refuses a write to the primary key. It then writes the value
 * natively, using one allocator call for null and another for text. The getter builds a native
 * value and compares its type with RLM_TYPE_NULL; on a match it returns null, otherwise the
 * value's string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpg
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

internal object EpgDescriptionAccessor : n_2(
    RealmEpg::class.java,
    "description",
    "getDescription()Ljava/lang/String;"
) {
    override fun f(`object`: Any?, value: Any?) {
        // Null is permitted here; the managed write below picks a different allocator call for it
        // than for non-null text.
        val _value = value as String?
        val _object = (`object` as RealmEpg?)
        val reference = _object!!.objectReference
        if (reference == null) {
            _object.description = _value
        } else {
            reference.checkValid()
            val propertyKey = reference.propertyInfo("description").key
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
                val pointer = reference.objectPointer
                val realmValue = if (_value == null) allocator.i() else allocator.k(_value)
                val nativePointer = (pointer as LongPointerWrapper).ptr
                // loads the interop class before the native call
                io.realm.kotlin.internal.interop.o0_2.a
                realmcJNI.realm_set_value(nativePointer, propertyKey, realm_value_t.getCPtr(realmValue), realmValue, false)
            } finally {
                // This releases the native value after the write, also when realm_set_value
                // throws.
                allocator.g()
            }
        }
    }

    override fun get(`object`: Any?): String? {
        val realmObject = `object` as RealmEpg?
        val reference = realmObject!!.objectReference
        return if (reference == null) {
            realmObject.description
        } else {
            // The key is found by name in the metadata here, while the setter uses propertyInfo;
            // both resolve the same description property.
            val propertyKey = reference.metadata.propertyByName("description").key
            val pointer = reference.objectPointer
            val realmValue = NativeValueAccess.newValue(pointer, "obj")
            val nativePointer = (pointer as LongPointerWrapper).ptr
            // loads the interop class before the native call
            io.realm.kotlin.internal.interop.o0_2.a
            // A stored null is detected by its type code, so a null description comes back as
            // Kotlin null. Any other stored value is returned through its string field.
            val storedValue =
                if (NativeValueAccess.readType(realmValue, nativePointer, propertyKey, realmValue)
                    == ValueType.RLM_TYPE_NULL.nativeValue
                ) null else realmValue
            storedValue?.string
        }
    }
}
