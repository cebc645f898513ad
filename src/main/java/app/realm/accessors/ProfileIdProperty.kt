/*
 * Wraps the id of a RealmProfile as a mutable property reference for generic reads and writes.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import kotlin.jvm.internal.MutablePropertyReference1Impl

object ProfileIdProperty : MutablePropertyReference1Impl(
    RealmProfile::class.java,
    "id",
    "getId()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmProfile).id
    /**
     * Any Number is truncated to a Long, so 2.5 is stored as 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmProfile).id = (value as Number).toLong()
    }
}
