/*
 * Exposes RealmMovieUserData.movie_id as a Long; the setter narrows any Number with toLong, so a
 * Double 3.7 stores 3.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieUserData
import kotlin.jvm.internal.n_2

object MovieUserDataMovieIdProperty : n_2 (
    RealmMovieUserData::class.java,
    "movie_id",
    "getMovie_id()J"
) {
    override fun get(receiver: Any?): Long {
        receiver as RealmMovieUserData
        return receiver.movie_id
    }

    override fun f(receiver: Any, value: Any?) {
        receiver as RealmMovieUserData
        value as Number
        receiver.movie_id = value.toLong()
    }
}
