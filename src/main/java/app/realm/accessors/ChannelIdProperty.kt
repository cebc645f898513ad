/*
 * Exposes RealmChannel.id: the setter accepts any Number and narrows it with toLong, and the
 * getter returns the field directly.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannel
import kotlin.jvm.internal.n_2

object ChannelIdProperty : n_2(
    RealmChannel::class.java,
    "id",
    "getId()J"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmChannel).id = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmChannel).id
    }
}
