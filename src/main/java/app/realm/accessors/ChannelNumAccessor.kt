/*
 * Reads and writes the num property of RealmChannel through a singleton that extends n_2 with the
 * class, the property name and the getter signature. Writes branch on objectReference. With none,
 * the Kotlin field is assigned directly. With one, the reference is validated, a write to the
 * primary key is rejected, and the Long is passed to realmcJNI.realm_set_value inside a
 * try/finally around the allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannel
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2

internal object ChannelNumAccessor : n_2(
    RealmChannel::class.java,
    "num",
    "getNum()J"
) {

    override fun f(`object`: Any?, value: Any?) {
        // Any Number is accepted and converted to Long, so an Int 5 is stored as 5L; a null value
        // fails this cast before either branch runs.
        val setValue = (value as Number).toLong()
        val realmObject = `object` as RealmChannel?
        val realmObjectReference = realmObject!!.objectReference
        // A null reference means the object is not managed, so only the plain field is set and no
        // native call happens.
        if (realmObjectReference == null) {
            realmObject.num = setValue
        } else {
            realmObjectReference.checkValid()
            val propertyKey = realmObjectReference.propertyInfo("num").key
            val metadata = realmObjectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
            // the primary key of a managed object cannot be changed
            if (primaryKey != null && PropertyKey(propertyKey) == primaryKey) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKey.key)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${realmObjectReference.className}.${primaryKeyProperty.name}'"
                )
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val pointer = realmObjectReference.objectPointer
                val realmValue = allocator.h(setValue)
                val nativePointer = (pointer as LongPointerWrapper).ptr
                // loads the interop class before the native call
                io.realm.kotlin.internal.interop.o0_2.a
                realmcJNI.realm_set_value(nativePointer, propertyKey, realm_value_t.getCPtr(realmValue), realmValue, false)
            } finally {
                // The native value was built by this allocator, so it is released only after
                // realm_set_value returns or throws.
                allocator.g()
            }
        }
    }

    /**
     * Returns the Kotlin field as it is; unlike the setter, there is no managed branch here.
     */
    override fun get(`object`: Any?): Any? {
        return (`object` as RealmChannel?)!!.num
    }
}
