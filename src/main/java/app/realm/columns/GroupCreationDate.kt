/*
 * Reads and writes creation_date on a RealmGroup as a Long. The setter converts any Number it is
 * given with toLong.
 */
package app.realm.columns

import fr.selleren.realmdb.tables.RealmGroup
import kotlin.jvm.internal.n_2

object GroupCreationDate : n_2(
    RealmGroup::class.java,
    "creation_date",
    "getCreation_date()J"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmGroup?)!!.creation_date = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Long {
        return (receiver as RealmGroup?)!!.creation_date
    }
}
