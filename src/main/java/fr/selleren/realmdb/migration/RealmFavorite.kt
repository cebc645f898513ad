package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmFavorite` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null.
 * The accessors in app.realm write the `@JvmField` backing fields and read the properties. */
class RealmFavorite : RealmObject, RealmObjectInternal {
    /**
     * Null while the object is unmanaged; the accessors reach the stored values through this
     * reference once it is set.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    @JvmField var favorite: Boolean = false
    /**
     * Reads and writes go to the field favorite, so both names always hold one value, false by
     * default.
     */
    var isFavorite: Boolean
        get() = favorite
        set(value) { favorite = value }
    var date: Long = 0
}
