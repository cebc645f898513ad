package fr.selleren.realmdb.tables

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmChannelInGroup` of the tables schema; unmanaged while [io_realm_kotlin_objectReference] is null. */
class RealmChannelInGroup : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    /**
     * These default to 0 and false, so a fresh object reads as added at 0 and not removed.
     */
    var add_date: Long = 0
    var is_removed: Boolean = false
}
