/*
 * Writes and reads a RealmChannel's name through a property-reference object. When the object has
 * no objectReference, set stores the string in the nameValue field. Otherwise it checks the
 * reference, refuses any write that targets the primary key, and passes the string to
 * realm_set_value through a transport owned by the allocator. get just returns the receiver's
 * name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannel
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import messages.ErrorMessages

object ChannelNameProperty :
    MutablePropertyReference1Impl(RealmChannel::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val _receiver = receiver as RealmChannel
        // The cast is to a non-null String, so a null value throws here before any field or native
        // write happens.
        val value = value as String
        val reference = _receiver.objectReference
        if (reference == null) {
            _receiver.nameValue = value
            return
        }
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("name").key
        val metadata = reference.metadata
        val primaryKeyProperty = metadata.primaryKeyProperty
        val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
        // The write is refused only when a primary key exists and its key equals this property's
        // key; a class without a primary key always passes this check.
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
            val transport = allocator.stringTransport(value)
            val objectPointer = reference.objectPointer
            // The cast requires the object pointer to be a LongPointerWrapper, and its raw ptr is
            // what the JNI call takes.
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
        } finally {
            allocator.free()
        }
        return
    }

    override fun get(receiver: Any?): String? {
        val _receiver = receiver as RealmChannel
        return _receiver.name
    }
}
