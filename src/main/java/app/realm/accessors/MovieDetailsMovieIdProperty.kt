/*
 * Mutable property reference over the movie_id of RealmMovieDetails, letting code outside the
 * class read or replace it.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
import kotlin.jvm.internal.MutablePropertyReference1Impl

object MovieDetailsMovieIdProperty : MutablePropertyReference1Impl(
    RealmMovieDetails::class.java,
    "movie_id",
    "getMovie_id()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmMovieDetails).movie_id
    /**
     * Any Number is converted with toLong, so a Short 12 is stored as 12L.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmMovieDetails).movie_id = (value as Number).toLong()
    }
}
