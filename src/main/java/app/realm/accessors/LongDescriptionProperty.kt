/*
 * Reads and writes the long_description of a RealmEpisode through a mutable property reference,
 * casting the receiver on each call.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode
import kotlin.jvm.internal.MutablePropertyReference1Impl

object LongDescriptionProperty : MutablePropertyReference1Impl(
    RealmEpisode::class.java, "long_description", "getLong_description()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmEpisode).long_description
    }

    /**
     * Null is accepted and stored; a non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmEpisode).long_description = value as String?
    }
}
