/*
 * Realm model for the details of one movie, keyed by movie_id. It holds a download date, artwork,
 * trailer, credits, genres, description, duration, metadata fetch state, and aspect ratio, codec,
 * frame rate and height. Where a property wraps an @JvmField field, the field holds the value and
 * the property only forwards to it.
 */
package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmMovieDetails` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null.
 * The accessors in app.realm write the `@JvmField` backing fields and read the properties. */
class RealmMovieDetails : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    var movie_id: Long = 0
    var download_date: Long = 0
    /**
     * coverValue backs cover. duration_in_milliseconds0, badMetaDataValue and xcHeightValue back
     * their properties in the same way.
     */
    @JvmField var coverValue: String? = null
    var cover: String?
        get() = coverValue
        set(value) { coverValue = value }
    var backdrop: String? = null
    var logo: String? = null
    var trailer: String? = null
    var directors: String? = null
    var genres: String? = null
    var long_description: String? = null
    /**
     * The duration is nullable and stays null until it is set.
     */
    @JvmField var duration_in_milliseconds0: Long? = null
    var duration_in_milliseconds: Long?
        get() = duration_in_milliseconds0
        set(value) { duration_in_milliseconds0 = value }
    var lastMetaDataFetch: Long? = null
    /**
     * Being a nullable Boolean, badMetaData has three states: true, false and unset.
     */
    @JvmField var badMetaDataValue: Boolean? = null
    var badMetaData: Boolean?
        get() = badMetaDataValue
        set(value) { badMetaDataValue = value }
    var xc_aspectRatio: String? = null
    var xc_codec: String? = null
    var xc_frameRate: Float? = null
    @JvmField var xcHeightValue: Long? = null
    var xc_height: Long?
        get() = xcHeightValue
        set(value) { xcHeightValue = value }
}
