package fr.selleren.realmdb.tables

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmEpgSource` of the tables schema; unmanaged while [io_realm_kotlin_objectReference] is null. */
class RealmEpgSource : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    var history_in_days: Long = 0
    /**
     * Both default to 0 and are in milliseconds by name; keep them in one unit when comparing or
     * adding them.
     */
    var last_refresh_date_millis: Long = 0
    var refresh_interval_millis: Long = 0
}
