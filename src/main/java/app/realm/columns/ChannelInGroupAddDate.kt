/*
 * Reads and writes the add_date Long field of a RealmChannelInGroup receiver. The setter takes any
 * Number and narrows it with toLong.
 */
package app.realm.columns

import fr.selleren.realmdb.tables.RealmChannelInGroup
import kotlin.jvm.internal.n_2

object ChannelInGroupAddDate : n_2(
    RealmChannelInGroup::class.java,
    "add_date",
    "getAdd_date()J"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmChannelInGroup?)!!.add_date = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Long {
        return (receiver as RealmChannelInGroup?)!!.add_date
    }
}
