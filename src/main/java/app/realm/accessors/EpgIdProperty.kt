/*
 * Mutable property reference over the id field of RealmEpg; a receiver of any other type fails the
 * cast.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpg
import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpgIdProperty : MutablePropertyReference1Impl(
    RealmEpg::class.java,
    "id",
    "getId()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmEpg).id
    /**
     * A null value fails the Number cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmEpg).id = (value as Number).toLong()
    }
}
