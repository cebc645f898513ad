/*
 * Declares the migration-schema Realm model for series details. Most properties are plain fields,
 * but `short_description`, `episode_duration` and `lastMetaDataFetch` are pass-through properties
 * over public `@JvmField` backing fields. A write through either name is therefore seen by the
 * other.
 */
package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmSeriesDetails` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null.
 * The accessors in app.realm write the `@JvmField` backing fields and read the properties. */
class RealmSeriesDetails : RealmObject, RealmObjectInternal {
    /**
     * None of the properties declared here read this reference. Their getters and setters always
     * use the Kotlin fields, whether the reference is set or null.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    var series_id: Long = 0
    var tmdbId: String? = null
    var casting: String? = null
    var genre: String? = null
    var logo: String? = null
    var trailer: String? = null
    var rating: Double? = null
    /**
     * The field and the property below share one value: setting `short_description` writes this
     * field.
     */
    @JvmField var shortDescriptionValue: String? = null
    var short_description: String?
        get() = shortDescriptionValue
        set(value) { shortDescriptionValue = value }
    var long_description: String? = null
    @JvmField var episodeDurationValue: Long? = null
    var episode_duration: Long?
        get() = episodeDurationValue
        set(value) { episodeDurationValue = value }
    @JvmField var lastMetaDataFetch0: Long? = null
    var lastMetaDataFetch: Long?
        get() = lastMetaDataFetch0
        set(value) { lastMetaDataFetch0 = value }
}
