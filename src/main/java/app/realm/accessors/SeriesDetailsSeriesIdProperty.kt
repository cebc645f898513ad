/*
 * A mutable property reference to RealmSeriesDetails.series_id, reading and writing it on an
 * untyped receiver.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeriesDetails
import kotlin.jvm.internal.MutablePropertyReference1Impl

object SeriesDetailsSeriesIdProperty : MutablePropertyReference1Impl(
    RealmSeriesDetails::class.java,
    "series_id",
    "getSeries_id()J",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmSeriesDetails).series_id
    }

    /**
     * Accepts any Number, narrowed by toLong (2.9 becomes 2); other types throw
     * ClassCastException.
     */
    override fun set(
        receiver: Any?,
        value: Any?
    ) {
        (receiver as RealmSeriesDetails).series_id = (value as Number).toLong()
    }
}
