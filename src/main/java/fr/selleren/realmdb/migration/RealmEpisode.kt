/*
 * Realm model for one episode: its series, number and season, cover, format, descriptions,
 * last-modification date, and aspect ratio, codec and height. Several properties are plain
 * accessors over an @JvmField backing field with a different name. Others use ordinary properties.
 */
package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmEpisode` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null.
 * The accessors in app.realm write the `@JvmField` backing fields and read the properties. */
class RealmEpisode : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    var id: Long = 0
    /**
     * seriesId backs series_id. cover0 backs cover, lastModificationDateValue backs
     * last_modification_date, and xcAspectRatioValue backs xc_aspectRatio in the same way.
     */
    @JvmField var seriesId: Long = 0
    var series_id: Long
        get() = seriesId
        set(value) { seriesId = value }
    /**
     * num and season are nullable, unlike id and series_id, which default to 0.
     */
    var num: Long? = null
    var season: Long? = null
    @JvmField var cover0: String? = null
    var cover: String?
        get() = cover0
        set(value) { cover0 = value }
    var format: String? = null
    var short_description: String? = null
    var long_description: String? = null
    @JvmField var lastModificationDateValue: Long = 0
    var last_modification_date: Long
        get() = lastModificationDateValue
        set(value) { lastModificationDateValue = value }
    @JvmField var xcAspectRatioValue: String? = null
    var xc_aspectRatio: String?
        get() = xcAspectRatioValue
        set(value) { xcAspectRatioValue = value }
    var xc_codec: String? = null
    var xc_height: Long? = null
}
