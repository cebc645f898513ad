package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmPlayback` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null.
 * The accessors in app.realm write the `@JvmField` backing fields and read the properties. */
class RealmPlayback : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    var date: Long = 0
    var isDeleted: Boolean = false
    var percent: Float = 0f
    /**
     * Backing field of positionInMilliseconds, 0 by default. Nothing here ties it to percent, so
     * set the two together.
     */
    @JvmField var positionInMillisecondsValue: Long = 0
    var positionInMilliseconds: Long
        get() = positionInMillisecondsValue
        set(value) { positionInMillisecondsValue = value }
}
