package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmChannelUserData` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null. */
class RealmChannelUserData : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    var channel_id: Long = 0
    var category_id: Long = 0
    var is_hidden: Boolean = false
}
