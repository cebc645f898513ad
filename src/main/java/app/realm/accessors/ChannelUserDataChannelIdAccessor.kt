/*
 * Gives untyped get and set access to a RealmChannelUserData's channel_id, casting both the
 * receiver and the value.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannelUserData
import kotlin.jvm.internal.n_2

/**
 * Property reference for [RealmChannelUserData.channel_id].
 */
public object ChannelUserDataChannelIdAccessor : n_2(RealmChannelUserData::class.java, "channel_id", "getChannel_id()J") {


	/**
	 * Any Number works, narrowed by toLong; another value type throws ClassCastException.
	 */
	override public fun f(receiver: Any?, value: Any?) {
		(receiver as RealmChannelUserData).channel_id = (value as Number).toLong()
	}

	override public fun get(receiver: Any?): Any? = (receiver as RealmChannelUserData).channel_id

}
