/*
 * Accessor for RealmSeries.id that only touches the Kotlin field: set converts any Number to Long
 * and get returns it, with no native path.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeries
import kotlin.jvm.internal.n_2

internal object SeriesIdAccessor : n_2(
    RealmSeries::class.java,
    "id",
    "getId()J"
) {
    override fun f(`object`: Any?, value: Any?) {
        (`object` as RealmSeries?)!!.id = (value as Number).toLong()
    }

    override fun get(`object`: Any?): Long {
        return (`object` as RealmSeries?)!!.id
    }
}
