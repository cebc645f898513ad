/*
 * Gets and sets a RealmChannelInGroup's addDate as a long through one shared object. The string
 * "getAddDate()J" is the JVM getter signature, where J means long.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannelInGroup

import kotlin.jvm.internal.n_2

object ChannelInGroupAddDateAccessor : n_2(
    RealmChannelInGroup::class.java,
    "addDate",
    "getAddDate()J"
) {
    /**
     * Any Number is narrowed with toLong, so an Int 5 is stored as 5L; a null value throws on the
     * cast.
     */
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmChannelInGroup).addDate = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmChannelInGroup).addDate
    }
}
