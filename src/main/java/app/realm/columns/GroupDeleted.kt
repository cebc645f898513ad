/*
 * Reads and writes the deleted Boolean flag of a RealmGroup. Both the receiver and the new value
 * are cast directly.
 */
package app.realm.columns

import fr.selleren.realmdb.tables.RealmGroup
import kotlin.jvm.internal.n_2

object GroupDeleted : n_2(
    RealmGroup::class.java,
    "deleted",
    "getDeleted()Z"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmGroup?)!!.deleted = value as kotlin.Boolean
    }

    override fun get(receiver: Any?): Boolean {
        return (receiver as RealmGroup?)!!.deleted
    }
}
