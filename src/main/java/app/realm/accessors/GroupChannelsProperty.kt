// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannelInGroup
import fr.selleren.realmdb.migration.RealmGroup
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import io.realm.kotlin.internal.platform.realmObjectCompanionOrNull
import io.realm.kotlin.internal.CollectionOperatorType
import io.realm.kotlin.internal.ManagedRealmSet
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.types.BaseRealmObject
import java.util.LinkedHashMap

/**
 * Mirrors the channels set of a RealmGroup onto a managed realm set of RealmChannelInGroup. get
 * simply returns the group's channels. f stores the set in channelsValue for an unmanaged group.
 * When io_realm_kotlin_objectReference is set, f instead loads the existing managed set and
 * replaces its contents with the given set.
 */
@Suppress("UNCHECKED_CAST")
object GroupChannelsProperty : n_2(
    RealmGroup::class.java,
    "channels",
    "getChannels()Lio/realm/kotlin/types/RealmSet;"
) {
    override fun f(receiver: Any?, value: Any?) {
        val group = receiver as RealmGroup
        val channels = value as RealmSet<RealmChannelInGroup>
        val reference = group.io_realm_kotlin_objectReference
        if (reference == null) {
            group.channelsValue = channels
        } else {
            val updatePolicy = UpdatePolicy.ALL
            val cache = LinkedHashMap<BaseRealmObject, BaseRealmObject>()
            val clazz = RealmChannelInGroup::class
            // REALM_OBJECT is picked when RealmChannelInGroup has a realm companion; otherwise
            // RealmAny gets REALM_ANY and anything else gets PRIMITIVE.
            val operatorType = if (realmObjectCompanionOrNull(clazz) == null) {
                if (clazz == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
            } else {
                CollectionOperatorType.REALM_OBJECT
            }
            val existing = RealmObjectHelper.getSetByKey(
                reference,
                reference.propertyInfoOrThrow("channels"),
                clazz,
                operatorType
            )
            // assigning the same managed set to itself changes nothing
            if (channels is ManagedRealmSet<*>) {
                // Compares the native pointers of both managed sets. If they match, returning here
                // avoids clearing the set, which would also empty the source before addAll reads
                // it.
                val existingPtr = (existing.nativePointer as LongPointerWrapper).ptr
                val newPtr = (channels.nativePointer as LongPointerWrapper).ptr
                if (realmcJNI.realm_equals(existingPtr, newPtr)) {
                    return
                }
            }
            // Clearing comes first so the result holds exactly the given elements; addAll then
            // uses UpdatePolicy.ALL and the cache map created fresh for this call.
            existing.clear()
            existing.operator.addAll(channels, updatePolicy, cache)
        }
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmGroup).channels
    }
}
