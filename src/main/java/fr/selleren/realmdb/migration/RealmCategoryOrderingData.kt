/*
 * Realm model that stores, for one category id, an ordered list of Long values with a date. Like
 * the other migration models, it is a plain object until Realm manages it.
 */
package fr.selleren.realmdb.migration

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmCategoryOrderingData` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null. */
class RealmCategoryOrderingData : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    var category_id: Long = 0
    /**
     * Starts as an empty list built with realmListOf.
     */
    var ordering: RealmList<Long> = realmListOf()
    var date: Long = 0
}
