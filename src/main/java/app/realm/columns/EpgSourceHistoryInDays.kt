/*
 * Reads and writes the history_in_days field of a RealmEpgSource. The setter converts any Number
 * with toLong, so an Int 7 is stored as 7L.
 */
package app.realm.columns

import fr.selleren.realmdb.tables.RealmEpgSource
import kotlin.jvm.internal.n_2

object EpgSourceHistoryInDays : n_2(
    RealmEpgSource::class.java,
    "history_in_days",
    "getHistory_in_days()J"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmEpgSource?)!!.history_in_days = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Long {
        return (receiver as RealmEpgSource?)!!.history_in_days
    }
}
