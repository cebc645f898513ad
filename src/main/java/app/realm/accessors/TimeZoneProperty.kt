/*
 * Mutable property reference over the timeZone string of a RealmProfile, casting the receiver to
 * RealmProfile on each get and set.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import kotlin.jvm.internal.MutablePropertyReference1Impl

object TimeZoneProperty : MutablePropertyReference1Impl(
    RealmProfile::class.java, "timeZone", "getTimeZone()Ljava/lang/String;", 0
) {
    /**
     * Null is stored unchanged; any other non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmProfile).timeZone = value as String?
    }

    override fun get(receiver: Any?): Any? = (receiver as RealmProfile).timeZone
}
