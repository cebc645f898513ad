/*
 * Sets and reads the Float percent of RealmPlayback. The setter first converts the incoming
 * number. For an unmanaged object it then assigns the field. For a managed one it checks validity,
 * refuses a primary-key write, and passes the value to realm_set_value, releasing the allocator in
 * finally. The getter returns the Kotlin field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmPlayback
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2

internal object PlaybackPercentAccessor : n_2(
    RealmPlayback::class.java,
    "percent",
    "getPercent()F"
) {
    override fun f(`object`: Any?, value: Any?) {
        val _object = (`object` as RealmPlayback?)
        // Any Number is converted to Float, so a Double 0.75 becomes 0.75f and an Int 50 becomes
        // 50.0f; a null value fails this cast.
        val _value = (value as Number).toFloat()
        val reference = _object!!.objectReference
        if (reference == null) {
            _object.percent = _value
        } else {
            reference.checkValid()
            val propertyKey = reference.propertyInfo("percent").key
            val metadata = reference.metadata
            // The primary key comes from the class metadata, so the check below only rejects the
            // write when percent is that key; a class with no primary key skips it.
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
                val realmValue = allocator.f(_value)
                val nativePointer = (pointer as LongPointerWrapper).ptr
                // loads the interop class before the native call
                io.realm.kotlin.internal.interop.o0_2.a
                realmcJNI.realm_set_value(nativePointer, propertyKey, realm_value_t.getCPtr(realmValue), realmValue, false)
            } finally {
                allocator.g()
            }
        }
    }

    override fun get(`object`: Any?): Float {
        return (`object` as RealmPlayback?)!!.percent
    }
}
