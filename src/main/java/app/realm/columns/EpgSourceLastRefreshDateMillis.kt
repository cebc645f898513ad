/*
 * Reads and writes last_refresh_date_millis on a RealmEpgSource as a Long. The setter accepts any
 * Number, and a null receiver fails at the !! cast.
 */
package app.realm.columns

import fr.selleren.realmdb.tables.RealmEpgSource
import kotlin.jvm.internal.n_2

object EpgSourceLastRefreshDateMillis : n_2(
    RealmEpgSource::class.java,
    "last_refresh_date_millis",
    "getLast_refresh_date_millis()J"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmEpgSource?)!!.last_refresh_date_millis = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Long {
        return (receiver as RealmEpgSource?)!!.last_refresh_date_millis
    }
}
