package fr.selleren.realmdb.tables

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmFavorite` of the tables schema; unmanaged while [io_realm_kotlin_objectReference] is null. */
class RealmFavorite : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    /**
     * Named is_favorite here, where the migration RealmFavorite stores favorite behind isFavorite.
     */
    var is_favorite: Boolean = false
}
