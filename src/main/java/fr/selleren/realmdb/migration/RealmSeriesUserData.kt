package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmSeriesUserData` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null. */
class RealmSeriesUserData : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    /**
     * Defaults to false, so an object never given is_hidden counts as not hidden.
     */
    var is_hidden: Boolean = false
}
