/*
 * Reads and writes last_modification_date on a RealmGroup. The setter accepts any Number, so an
 * Int or a Long argument ends up stored as a Long.
 */
package app.realm.columns

import fr.selleren.realmdb.tables.RealmGroup
import kotlin.jvm.internal.n_2

object GroupLastModificationDate : n_2(
    RealmGroup::class.java,
    "last_modification_date",
    "getLast_modification_date()J"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmGroup?)!!.last_modification_date = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Long {
        return (receiver as RealmGroup?)!!.last_modification_date
    }
}
