/*
 * Wraps the channel_id field of RealmChannelUserData as a mutable property reference, so callers
 * can read or write it generically.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannelUserData
import kotlin.jvm.internal.MutablePropertyReference1Impl

object ChannelUserDataChannelIdProperty : MutablePropertyReference1Impl(
    RealmChannelUserData::class.java,
    "channel_id",
    "getChannel_id()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmChannelUserData).channel_id
    /**
     * Accepts any Number and narrows it with toLong, so a Double 3.9 becomes 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmChannelUserData).channel_id = (value as Number).toLong()
    }
}
