/*
 * Gets and sets the nullable tmdb_id of a RealmMovie through a mutable property reference.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovie
import kotlin.jvm.internal.MutablePropertyReference1Impl

object MovieTmdbIdProperty : MutablePropertyReference1Impl(
    RealmMovie::class.java, "tmdb_id", "getTmdb_id()Ljava/lang/Long;", 0
) {
    /**
     * Unlike the id setters, only a Long or null passes the cast; an Int throws
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmMovie).tmdb_id = value as Long?
    }

    override fun get(receiver: Any?): Any? = (receiver as RealmMovie).tmdb_id
}
