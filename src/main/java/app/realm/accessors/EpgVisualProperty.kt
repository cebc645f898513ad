/*
 * Gives RealmEpg's nullable visual string a get/set pair that works both on a detached object and
 * on one bound to a native object. Without an objectReference, both methods use only the
 * visualValue field. With one, set rejects writes to the primary key and writes either a null
 * transport or a string transport via realm_set_value, then frees the allocator. get reads the
 * native value into a transport and maps the native null type to Kotlin null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpg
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

object EpgVisualProperty :
    MutablePropertyReference1Impl(RealmEpg::class.java, "visual", "getVisual()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val _receiver = receiver as RealmEpg
        val value = value as String?
        val reference = _receiver.objectReference
        // No objectReference means the object is not bound to native storage. The value, null
        // included, lives only in visualValue and no checks run.
        if (reference == null) {
            _receiver.visualValue = value
            return
        }
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("visual").key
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
            val objectPointer = reference.objectPointer
            // Null gets its own null transport rather than a string one, so clearing the field
            // takes a separate branch.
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
            // Releases every transport made by this allocator; it runs whether realm_set_value
            // returns or throws.
            allocator.free()
        }
        return
    }

    override fun get(receiver: Any?): String? {
        val _receiver = receiver as RealmEpg
        // Unbound objects answer from visualValue, which mirrors the early return in set.
        val reference = _receiver.objectReference ?: return _receiver.visualValue
        // get resolves the key from metadata by name, while set goes through propertyInfoOrThrow
        // on the reference.
        val key = reference.metadata.getOrThrow("visual").key
        val objectPointer = reference.objectPointer
        val transport = NativeValueAccess.allocateValue(objectPointer, "obj")
        val pointer = (objectPointer as LongPointerWrapper).ptr
        // Read only for its class-initialization side effect
        RealmInterop.initToken
        // getValueType fills the transport with the stored value and returns its type code. A null
        // type code yields null; any other type is read as a string from the same transport.
        val value = if (NativeValueAccess.getValueType(transport, pointer, key, transport)
            == ValueType.RLM_TYPE_NULL.nativeValue
        ) {
            null
        } else {
            transport
        }
        return value?.string
    }
}
