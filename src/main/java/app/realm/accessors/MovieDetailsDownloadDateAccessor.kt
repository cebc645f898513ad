/*
 * Gets and sets a RealmMovieDetails's download_date as a long through one shared object.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails

import kotlin.jvm.internal.n_2

object MovieDetailsDownloadDateAccessor : n_2(
    RealmMovieDetails::class.java,
    "download_date",
    "getDownload_date()J"
) {
    /**
     * Any Number is converted with toLong; a null value throws on the cast.
     */
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmMovieDetails).download_date = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmMovieDetails).download_date
    }
}
