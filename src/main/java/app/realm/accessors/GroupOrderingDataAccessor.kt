/*
 * Gets and sets the ordering list of a RealmGroupOrderingData through one shared object, passing
 * the class, property name and getter signature.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmGroupOrderingData

import kotlin.jvm.internal.n_2

import io.realm.kotlin.types.RealmList

object GroupOrderingDataAccessor : n_2(
    RealmGroupOrderingData::class.java,
    "ordering",
    "getOrdering()Lio/realm/kotlin/types/RealmList;"
) {
    /**
     * A value that is not a RealmList throws on the cast.
     */
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmGroupOrderingData).ordering = value as RealmList<Long>
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmGroupOrderingData).ordering
    }
}
