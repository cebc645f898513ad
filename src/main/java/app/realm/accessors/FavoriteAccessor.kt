/*
 * Sets and reads the isFavorite flag of RealmFavorite. Setting an unmanaged object assigns its
 * Kotlin field. Setting a managed one validates the reference and rejects the write if the
 * property is the primary key. It then writes the Boolean natively and frees the allocator in
 * finally, whether or not the call throws. Reads take the Kotlin getter directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmFavorite
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2

internal object FavoriteAccessor : n_2(
    RealmFavorite::class.java,
    "isFavorite",
    "isFavorite()Z"
) {
    override fun f(`object`: Any?, value: Any?) {
        // The cast requires a non-null Boolean; passing null throws before the object is touched.
        val _value = value as Boolean
        val _object = (`object` as RealmFavorite?)
        val reference = _object!!.objectReference
        if (reference == null) {
            _object.favorite = _value
        } else {
            reference.checkValid()
            val propertyKey = reference.propertyInfo("isFavorite").key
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
                val realmValue = allocator.b(_value)
                val nativePointer = (pointer as LongPointerWrapper).ptr
                // loads the interop class before the native call
                io.realm.kotlin.internal.interop.o0_2.a
                realmcJNI.realm_set_value(nativePointer, propertyKey, realm_value_t.getCPtr(realmValue), realmValue, false)
            } finally {
                // Runs after realm_set_value returns or throws, so the native value built in this
                // call is released on both paths.
                allocator.g()
            }
        }
    }

    override fun get(`object`: Any?): Boolean {
        // There is no managed branch: the value comes from the Kotlin property whether or not
        // objectReference is set.
        return (`object` as RealmFavorite?)!!.isFavorite
    }
}
