/*
 * Reads and writes refresh_interval_millis on a RealmEpgSource. The setter narrows any Number with
 * toLong, so a Double 1.9 would be stored as 1.
 */
package app.realm.columns

import fr.selleren.realmdb.tables.RealmEpgSource
import kotlin.jvm.internal.n_2

object EpgSourceRefreshIntervalMillis : n_2(
    RealmEpgSource::class.java,
    "refresh_interval_millis",
    "getRefresh_interval_millis()J"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmEpgSource?)!!.refresh_interval_millis = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Long {
        return (receiver as RealmEpgSource?)!!.refresh_interval_millis
    }
}
