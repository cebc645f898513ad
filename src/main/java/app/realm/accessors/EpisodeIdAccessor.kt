/*
 * Gets and sets a RealmEpisode's long id through one shared object, naming the class, property and
 * getter signature.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode

import kotlin.jvm.internal.n_2

object EpisodeIdAccessor : n_2(
    RealmEpisode::class.java,
    "id",
    "getId()J"
) {
    /**
     * Floating values are truncated by toLong, so 3.9 becomes id 3.
     */
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmEpisode).id = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmEpisode).id
    }
}
