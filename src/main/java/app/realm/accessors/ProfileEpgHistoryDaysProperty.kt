/*
 * Maps RealmProfile's nullable Int epg_history_days onto either the epgHistoryDaysValue field or a
 * native object. For an unbound object, set keeps the Int as is. For a bound one, it widens the
 * value to Long, refuses writes to the primary key, and writes a null transport or a long
 * transport through realm_set_value, using one allocator freed in finally. get returns the
 * receiver's epg_history_days.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import messages.ErrorMessages

object ProfileEpgHistoryDaysProperty :
    MutablePropertyReference1Impl(RealmProfile::class.java, "epg_history_days", "getEpg_history_days()Ljava/lang/Integer;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val _receiver = receiver as RealmProfile
        // Only an Int or null passes this cast; a Long or any other Number throws
        // ClassCastException.
        val value = value as Int?
        val reference = _receiver.objectReference
        if (reference == null) {
            // Unbound objects store the Int itself, not the widened Long computed below.
            _receiver.epgHistoryDaysValue = value
            return
        }
        // Native writes use a Long. Widening keeps null as null and maps, for example, 7 to 7L and
        // -3 to -3L, with no loss because every Int fits in a Long.
        val kpropertyValue = value?.toLong()
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("epg_history_days").key
        val metadata = reference.metadata
        val primaryKeyProperty = metadata.primaryKeyProperty
        val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
        // Throws IllegalArgumentException naming the class and property when epg_history_days is
        // the primary key; classes without a primary key skip this check.
        if (primaryKey != null && PropertyKey(key) == primaryKey) {
            val property = metadata.get(primaryKey.key)!!
            throw IllegalArgumentException(
                ErrorMessages.concat(
                    StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                    property.name,
                    '\''
                )
            )
        }
        val allocator = JvmMemTrackingAllocator()
        try {
            val objectPointer = reference.objectPointer
            // A null Int becomes a native null through nullTransport instead of any numeric value.
            if (kpropertyValue == null) {
                val transport = allocator.nullTransport()
                val pointer = (objectPointer as LongPointerWrapper).ptr
                // Read only for its class-initialization side effect
                RealmInterop.initToken
                realmcJNI.realm_set_value(
                    pointer,
                    key,
                    realm_value_t.getCPtr(transport),
                    transport.value,
                    /* is_default: */ false
                )
            } else {
                // kpropertyValue is a Long here, so the type check lands in the else branch.
                val any: Any = kpropertyValue
                when (any) {
                    is String -> {
                        val transport = allocator.stringTransport(any)
                        val pointer = (objectPointer as LongPointerWrapper).ptr
                        RealmInterop.initToken
                        realmcJNI.realm_set_value(
                            pointer,
                            key,
                            realm_value_t.getCPtr(transport),
                            transport.value,
                            /* is_default: */ false,
                        )
                    }
                    is ByteArray -> {
                        val transport = allocator.byteArrayTransport(any)
                        val pointer = (objectPointer as LongPointerWrapper).ptr
                        RealmInterop.initToken
                        realmcJNI.realm_set_value(
                            pointer,
                            key,
                            realm_value_t.getCPtr(transport),
                            transport.value,
                            /* is_default: */ false,
                        )
                    }
                    else -> {
                        // The widened value goes into a long transport, e.g. 30L for an input of
                        // 30.
                        val transport = allocator.longTransport(kpropertyValue)
                        val pointer = (objectPointer as LongPointerWrapper).ptr
                        RealmInterop.initToken
                        realmcJNI.realm_set_value(
                            pointer,
                            key,
                            realm_value_t.getCPtr(transport),
                            transport.value,
                            /* is_default: */ false,
                        )
                    }
                }
            }
        } finally {
            // Releases all transports from either branch, including when realm_set_value throws.
            allocator.free()
        }
        return
    }

    /**
     * Reads through the receiver's epg_history_days, not through the native lookup used in set.
     */
    override fun get(receiver: Any?): Int? {
        val _receiver = receiver as RealmProfile
        return _receiver.epg_history_days
    }
}
