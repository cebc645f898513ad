/*
 * Lets generic code get and set the id of a RealmEpisode through a mutable property reference.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode
import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeIdProperty : MutablePropertyReference1Impl(
    RealmEpisode::class.java,
    "id",
    "getId()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmEpisode).id
    /**
     * A Number of any width is converted with toLong before it is stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmEpisode).id = (value as Number).toLong()
    }
}
