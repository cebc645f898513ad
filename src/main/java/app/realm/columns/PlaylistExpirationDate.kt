/*
 * Reads and writes expiration_date on a RealmPlaylist as a Long. The setter converts any Number
 * with toLong, and a null receiver fails at !!.
 */
package app.realm.columns

import fr.selleren.realmdb.tables.RealmPlaylist
import kotlin.jvm.internal.n_2

object PlaylistExpirationDate : n_2(
    RealmPlaylist::class.java,
    "expiration_date",
    "getExpiration_date()J"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmPlaylist?)!!.expiration_date = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Long {
        return (receiver as RealmPlaylist?)!!.expiration_date
    }
}
