/*
 * Gives RealmSeries' nullable name a setter that writes either to nameValue or to a native object,
 * and a getter that reads the receiver's name. For a bound object, set checks the reference,
 * refuses to change the primary key, and writes a null or string transport with realm_set_value.
 * The allocator is released in finally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeries
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import messages.ErrorMessages

object SeriesNameProperty :
    MutablePropertyReference1Impl(RealmSeries::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val _receiver = receiver as RealmSeries
        // A String? cast lets null through, and null later becomes a native null.
        val value = value as String?
        val reference = _receiver.objectReference
        if (reference == null) {
            // Without an objectReference the value stays in nameValue and no native call is made.
            _receiver.nameValue = value
            return
        }
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("name").key
        val metadata = reference.metadata
        val primaryKeyProperty = metadata.primaryKeyProperty
        val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
        // If name is the primary key, this throws IllegalArgumentException quoting the class and
        // property, and nothing is written.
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
            if (value == null) {
                // A null name is written as a native null through nullTransport.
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
                // A non-null name goes through a string transport that the allocator owns until
                // free().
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
            // Releases the transports after the write, also when the native call throws.
            allocator.free()
        }
        return
    }

    /**
     * get returns the receiver's name property instead of reading the native value here.
     */
    override fun get(receiver: Any?): String? {
        val _receiver = receiver as RealmSeries
        return _receiver.name
    }
}
