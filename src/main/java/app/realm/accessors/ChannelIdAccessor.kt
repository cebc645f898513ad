/*
 * Reads and writes RealmChannel.id as a Long; the setter takes any Number and stores its toLong
 * value, and a non-Number value throws ClassCastException.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannel
import kotlin.jvm.internal.n_2

object ChannelIdAccessor : n_2 (
    RealmChannel::class.java,
    "id",
    "getId()J"
) {
    override fun get(receiver: Any?): Long {
        receiver as RealmChannel
        return receiver.id
    }

    override fun f(receiver: Any, value: Any?) {
        receiver as RealmChannel
        value as Number
        receiver.id = value.toLong()
    }
}
