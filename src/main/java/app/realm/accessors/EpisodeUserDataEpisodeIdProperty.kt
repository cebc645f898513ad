/*
 * Exposes RealmEpisodeUserData.episode_id as a Long through get and f. The setter takes any Number
 * and stores its toLong value, so Int 4 becomes 4L.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisodeUserData
import kotlin.jvm.internal.n_2

object EpisodeUserDataEpisodeIdProperty : n_2 (
    RealmEpisodeUserData::class.java,
    "episode_id",
    "getEpisode_id()J"
) {
    override fun get(receiver: Any?): Long {
        receiver as RealmEpisodeUserData
        return receiver.episode_id
    }

    override fun f(receiver: Any, value: Any?) {
        receiver as RealmEpisodeUserData
        value as Number
        receiver.episode_id = value.toLong()
    }
}
