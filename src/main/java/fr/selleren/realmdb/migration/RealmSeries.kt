package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmSeries` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null.
 * The accessors in app.realm write the `@JvmField` backing fields and read the properties. */
class RealmSeries : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    var id: Long = 0
    /**
     * Backing field written by name from app.realm, and name reads it, so a rename has to cover
     * both.
     */
    @JvmField var nameValue: String? = null
    var name: String?
        get() = nameValue
        set(value) { nameValue = value }
    var category_id: Long = 0
    var backdrop: String? = null
    /**
     * description forwards to descriptionValue; null means no description.
     */
    @JvmField var descriptionValue: String? = null
    var description: String?
        get() = descriptionValue
        set(value) { descriptionValue = value }
    var director: String? = null
    /**
     * A nullable Long: null is unset, which is distinct from 0.
     */
    var release_date: Long? = null
    var tmdb_id: Long? = null
}
