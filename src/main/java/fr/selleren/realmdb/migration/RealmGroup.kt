package fr.selleren.realmdb.migration

import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet

/** Realm model `RealmGroup` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null.
 * The accessors in app.realm write the `@JvmField` backing fields and read the properties. */
class RealmGroup : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    var name: String = ""
    var deleted: Boolean = false
    /**
     * Starts as an empty set, never null. The accessors write this field by name, and channels
     * only forwards to it.
     */
    @JvmField var channelsValue: RealmSet<RealmChannelInGroup> = realmSetOf()
    var channels: RealmSet<RealmChannelInGroup>
        get() = channelsValue
        set(value) { channelsValue = value }
}
