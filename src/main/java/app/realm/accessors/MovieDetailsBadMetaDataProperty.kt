/*
 * Maps RealmMovieDetails' nullable Boolean badMetaData onto either a backing field or a native
 * object, depending on whether objectReference is set. For unbound objects, set stores into
 * badMetaDataValue. For bound ones, it refuses the primary key, then writes a null transport for
 * null or a typed transport chosen by the value's runtime type. All transports are owned by one
 * allocator that is freed in finally. get reads the native value and returns null when its type is
 * the native null type, and otherwise the transport's boolean field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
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

object MovieDetailsBadMetaDataProperty :
    MutablePropertyReference1Impl(RealmMovieDetails::class.java, "badMetaData", "getBadMetaData()Ljava/lang/Boolean;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val _receiver = receiver as RealmMovieDetails
        // Only a Boolean or null passes this cast; any other type throws ClassCastException before
        // the object is touched.
        val value = value as Boolean?
        val reference = _receiver.objectReference
        if (reference == null) {
            // Unbound objects keep the value in the field and skip the validity, primary key and
            // native steps.
            _receiver.badMetaDataValue = value
            return
        }
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("badMetaData").key
        val metadata = reference.metadata
        val primaryKeyProperty = metadata.primaryKeyProperty
        val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
        // If metadata names badMetaData as the primary key, both keys match and the write throws
        // IllegalArgumentException with the class and property names in quotes. A null
        // primaryKeyProperty, or a different key, lets the write go on.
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
            // A null Boolean is written as a native null rather than as false, so a later read
            // returns null again.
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
                val any: Any = value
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
                            /* is_default: */ false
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
                            /* is_default: */ false
                        )
                    }
                    is Long -> {
                        val transport = allocator.longTransport(any)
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
                    else -> {
                        // A non-null Boolean arrives here and is packed with booleanTransport
                        // before the same realm_set_value call used by the other branches.
                        val transport = allocator.booleanTransport(value)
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
                }
            }
        } finally {
            // Runs after whichever branch was taken, and also when realm_set_value or a transport
            // allocation throws, so transports are released on both paths.
            allocator.free()
        }
        return
    }

    override fun get(receiver: Any?): Boolean? {
        val _receiver = receiver as RealmMovieDetails
        // Bound objects bypass badMetaDataValue entirely; the field is read only while
        // objectReference is null.
        val reference = _receiver.objectReference ?: return _receiver.badMetaDataValue
        val key = reference.metadata.getOrThrow("badMetaData").key
        val objectPointer = reference.objectPointer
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
        // For a non-null type code the transport holds the stored value and _boolean reads it. A
        // null code returns null before that field is touched.
        return value?._boolean
    }
}
