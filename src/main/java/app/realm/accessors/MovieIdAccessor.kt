/*
 * Gets and sets the id Long of a RealmMovie directly on the instance, converting any Number value
 * to Long, with no native write and no primary key check.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovie
import kotlin.jvm.internal.n_2

class MovieIdAccessor : n_2(
    RealmMovie::class.java,
    "id",
    "getId()J"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmMovie).id = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmMovie).id
    }

    companion object {
        @JvmField
        val INSTANCE = MovieIdAccessor()
    }
}
