package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmMovie` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null.
 * The accessors in app.realm write the `@JvmField` backing fields and read the properties. */
class RealmMovie : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    var id: Long = 0
    var category_id: Long = 0
    /**
     * Backing field of cover, written by name from app.realm. Null means no cover, and both names
     * share one value.
     */
    @JvmField var cover0: String? = null
    var cover: String?
        get() = cover0
        set(value) { cover0 = value }
    var rating: Double? = null
    var tmdb_id: Long? = null
}
