/*
 * Realm model for one profile. It holds the connection settings (URL, user name, password,
 * protocol, ports), EPG settings, account details such as expiry and connection limit, and sync
 * and history switches. The @JvmField fields are camelCase or suffixed names, while some of the
 * properties they back use snake_case.
 */
package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/** Realm model `RealmProfile` of the migration schema; unmanaged while [io_realm_kotlin_objectReference] is null.
 * The accessors in app.realm write the `@JvmField` backing fields and read the properties. */
class RealmProfile : RealmObject, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null
    var id: Long = 0
    var uuid: String = ""
    /**
     * urlValue backs url. userName0, protocol0, epgUrlValue, allowedOutputFormatsValue and
     * isActiveValue back their properties in the same way.
     */
    @JvmField var urlValue: String? = null
    var url: String?
        get() = urlValue
        set(value) { urlValue = value }
    @JvmField var userName0: String? = null
    var userName: String?
        get() = userName0
        set(value) { userName0 = value }
    var password: String? = null
    @JvmField var protocol0: String? = null
    var protocol: String?
        get() = protocol0
        set(value) { protocol0 = value }
    var port: Long? = null
    var rtmpPort: Long? = null
    @JvmField var epgUrlValue: String? = null
    var epgUrl: String?
        get() = epgUrlValue
        set(value) { epgUrlValue = value }
    var useCustomEpgUrl: Boolean = false
    @JvmField var allowedOutputFormatsValue: String? = null
    var allowedOutputFormats: String?
        get() = allowedOutputFormatsValue
        set(value) { allowedOutputFormatsValue = value }
    var maxConnections: Long? = null
    var expirationDate: Long? = null
    /**
     * isActive and isTrial are stored as nullable Long, not Boolean.
     */
    @JvmField var isActiveValue: Long? = null
    var isActive: Long?
        get() = isActiveValue
        set(value) { isActiveValue = value }
    var isTrial: Long? = null
    var message: String? = null
    var timeZone: String? = null
    var user_uid: String? = null
    /**
     * Days of EPG history as a nullable Int, while the other numeric fields here are Long.
     */
    @JvmField var epgHistoryDaysValue: Int? = null
    var epg_history_days: Int?
        get() = epgHistoryDaysValue
        set(value) { epgHistoryDaysValue = value }
    /**
     * The EPG offset is non-null and defaults to 0 minutes.
     */
    var epg_time_offset_in_minutes: Long = 0
    /**
     * The camelCase field syncIntervalInMinutes backs the snake_case property
     * sync_interval_in_minutes; isCloudSyncEnabled and is_cloud_sync_enabled pair the same way.
     */
    @JvmField var syncIntervalInMinutes: Long = 0
    var sync_interval_in_minutes: Long
        get() = syncIntervalInMinutes
        set(value) { syncIntervalInMinutes = value }
    var latest_cloud_sync_date: Long = 0
    @JvmField var isCloudSyncEnabled: Boolean = false
    var is_cloud_sync_enabled: Boolean
        get() = isCloudSyncEnabled
        set(value) { isCloudSyncEnabled = value }
    var isEpgSyncEnabled: Boolean = false
    /**
     * isMoviesHistoryEnabledValue backs isMoviesHistoryEnabled, while isSeriesHistoryEnabled and
     * isSeriesSyncEnabled are ordinary properties.
     */
    @JvmField var isMoviesHistoryEnabledValue: Boolean = false
    var isMoviesHistoryEnabled: Boolean
        get() = isMoviesHistoryEnabledValue
        set(value) { isMoviesHistoryEnabledValue = value }
    var isSeriesHistoryEnabled: Boolean = false
    var isSeriesSyncEnabled: Boolean = false
}
