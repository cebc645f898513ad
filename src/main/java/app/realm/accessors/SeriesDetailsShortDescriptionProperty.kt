/*
 * Binds RealmSeriesDetails' nullable short_description string to either a backing field or a
 * native object. With no objectReference, both methods use shortDescriptionValue. Otherwise set
 * checks the reference, rejects writes to the primary key, and writes a null or string transport
 * via realm_set_value. get reads the native value, returning null for the native null type and the
 * transport's string otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeriesDetails
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import messages.ErrorMessages
import realmvalues.NativeValueAccess

object SeriesDetailsShortDescriptionProperty :
    MutablePropertyReference1Impl(RealmSeriesDetails::class.java, "short_description", "getShort_description()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val _receiver = receiver as RealmSeriesDetails
        // A value that is neither a String nor null fails this cast before anything changes.
        val value = value as String?
        val reference = _receiver.objectReference
        if (reference == null) {
            // Null is a valid stored value for an unbound object, and no checks apply on this
            // path.
            _receiver.shortDescriptionValue = value
            return
        }
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("short_description").key
        val metadata = reference.metadata
        val primaryKeyProperty = metadata.primaryKeyProperty
        val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
        // Only a match between this property's key and the class's primary key, when one exists,
        // aborts the write. The message quotes both the class name and the property name.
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
        // Transports allocated here stay owned by this allocator until free() below, which
        // also runs if realm_set_value throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            val objectPointer = reference.objectPointer
            // Null and non-null values need different transport kinds, hence the two branches
            // around an identical native call.
            if (value == null) {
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
                val transport = allocator.stringTransport(value)
                val pointer = (objectPointer as LongPointerWrapper).ptr
                RealmInterop.initToken
                realmcJNI.realm_set_value(
                    pointer,
                    key,
                    realm_value_t.getCPtr(transport),
                    transport.value,
                    /* is_default: */ false
                )
            }
        } finally {
            allocator.free()
        }
        return
    }

    override fun get(receiver: Any?): String? {
        val _receiver = receiver as RealmSeriesDetails
        // Reading stays symmetric with set: unbound objects answer from shortDescriptionValue.
        val reference = _receiver.objectReference ?: return _receiver.shortDescriptionValue
        // The key is looked up in metadata by the property name "short_description".
        val key = reference.metadata.getOrThrow("short_description").key
        val objectPointer = reference.objectPointer
        // The transport receives the stored value; the value type returned alongside it decides
        // whether the value is read at all.
        val transport = NativeValueAccess.allocateValue(objectPointer, "obj")
        val pointer = (objectPointer as LongPointerWrapper).ptr
        // Read only for its class-initialization side effect
        RealmInterop.initToken
        val value = if (NativeValueAccess.getValueType(transport, pointer, key, transport)
            == ValueType.RLM_TYPE_NULL.nativeValue
        ) {
            null
        } else {
            transport
        }
        // Returns null for a native null, and otherwise the string held in the transport.
        return value?.string
    }
}
