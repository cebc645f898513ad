/*
 * Mutable property reference over the password field of RealmProfile, reading and writing it on
 * whatever receiver is passed.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import kotlin.jvm.internal.MutablePropertyReference1Impl

object PasswordProperty : MutablePropertyReference1Impl(
    RealmProfile::class.java, "password", "getPassword()Ljava/lang/String;", 0
) {
    /**
     * Null is stored as is; a non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmProfile).password = value as String?
    }

    override fun get(receiver: Any?): Any? = (receiver as RealmProfile).password
}
