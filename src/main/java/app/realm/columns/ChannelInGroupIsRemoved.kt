/*
 * Reads and writes the is_removed Boolean field of a RealmChannelInGroup. Both accessors cast the
 * receiver and throw through !! when it is null.
 */
package app.realm.columns

import fr.selleren.realmdb.tables.RealmChannelInGroup
import kotlin.jvm.internal.n_2

object ChannelInGroupIsRemoved : n_2(
    RealmChannelInGroup::class.java,
    "is_removed",
    "is_removed()Z"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmChannelInGroup?)!!.is_removed = value as kotlin.Boolean
    }

    override fun get(receiver: Any?): Boolean {
        return (receiver as RealmChannelInGroup?)!!.is_removed
    }
}
