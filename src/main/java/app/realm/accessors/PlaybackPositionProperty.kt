/*
 * Lets RealmPlayback's positionInMilliseconds be set from any Number and read back as a Long. set
 * narrows the number with toLong. For an unbound object it stores the result in
 * positionInMillisecondsValue. For a bound one it refuses primary-key writes and passes a long
 * transport to realm_set_value, with the allocator released in finally. get returns the receiver's
 * positionInMilliseconds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmPlayback
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import messages.ErrorMessages

object PlaybackPositionProperty :
    MutablePropertyReference1Impl(RealmPlayback::class.java, "positionInMilliseconds", "getPositionInMilliseconds()J", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val _receiver = receiver as RealmPlayback
        // Accepting Number lets Int, Double and other numeric types in. Null fails the cast
        // because the type is non-null.
        val value = value as Number
        val reference = _receiver.objectReference
        if (reference == null) {
            // toLong truncates fractions toward zero: 1500.9 stores 1500, and an Int 1500 becomes
            // 1500L.
            _receiver.positionInMillisecondsValue = value.toLong()
            return
        }
        // This is the same conversion as in the unbound branch, done once so the native write uses
        // the already narrowed value.
        val longValue: Long = value.toLong()
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("positionInMilliseconds").key
        val metadata = reference.metadata
        val primaryKeyProperty = metadata.primaryKeyProperty
        val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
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
            // Boxing the Long as Any lets the branch be chosen by runtime type; a Long reaches the
            // else branch below.
            val any: Any = longValue
            val objectPointer = reference.objectPointer
            when (any) {
                is String -> {
                    val transport = allocator.stringTransport(any)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    // Read only for its class-initialization side effect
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
                    // longTransport carries the narrowed value into realm_set_value, e.g. 90000L
                    // for a Double of 90000.4.
                    val transport = allocator.longTransport(longValue)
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
        } finally {
            // Frees every transport this allocator made, whether the write returned or threw.
            allocator.free()
        }
        return
    }

    /**
     * get delegates to the receiver's own positionInMilliseconds instead of reading the native
     * value here.
     */
    override fun get(receiver: Any?): Long {
        val _receiver = receiver as RealmPlayback
        return _receiver.positionInMilliseconds
    }
}
