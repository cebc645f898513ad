/*
 * A mutable property reference to RealmSeriesDetails.tmdbId, reading and writing it on an untyped
 * receiver.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeriesDetails
import kotlin.jvm.internal.MutablePropertyReference1Impl

object SeriesDetailsTmdbIdProperty : MutablePropertyReference1Impl(
    RealmSeriesDetails::class.java, "tmdbId", "getTmdbId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmSeriesDetails).tmdbId
    }

    /**
     * Null is stored as is; a value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmSeriesDetails).tmdbId = value as String?
    }
}
