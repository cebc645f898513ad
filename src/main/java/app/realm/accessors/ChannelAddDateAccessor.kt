// ptr of LongPointerWrapper is internal to the cinterop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannel
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.ValueAllocator
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Exposes the add_date property of RealmChannel as a mutable property reference. The JVM getter
 * descriptor returns a nullable java.lang.Long, and callers read and write the property through
 * get and set.
 */
class ChannelAddDateAccessor : MutablePropertyReference1Impl(
    RealmChannel::class.java, "add_date", "getAdd_date()Ljava/lang/Long;", 0
) {

    companion object {
        /**
         * JvmField turns the one shared instance into a static field, so Java code can read it
         * without going through a Companion getter.
         */
        @JvmField
        val instance = ChannelAddDateAccessor()
    }
    /**
     * Writes a Long or null into add_date. Any other value type fails the cast on the next line
     * and throws.
     */
    override fun set(obj: Any?, value: Any?) {
        val realmobj = obj as RealmChannel
        val newValue = value as Long?

        realmobj.objectReference.let {
            // When there is no object reference, the value is stored in the object's own field and
            // no native write happens.
            if (it == null) {
                realmobj.add_date = newValue
            } else {
                // Validity is checked before the property key is looked up and before any value is
                // written.
                it.checkValid()

                val key = PropertyKey(it.propertyInfoOrThrow("add_date").key)
                val schemaInfo = it.metadata

                // This stays null when the class has no primary key, and then the guard below is
                // skipped.
                val primaryKey: PropertyKey?
                primaryKey = schemaInfo.primaryKeyProperty?.let {
                    info -> PropertyKey(info.key)
                }

                if (primaryKey != null) {
                    // The primary key cannot be written through this accessor. The message names
                    // the class and key, for example 'RealmChannel.add_date' if add_date were the
                    // key.
                    if (key == primaryKey) {
                        val primaryKeyName = schemaInfo.get(primaryKey)!!.name
                        throw IllegalArgumentException(
                            "Cannot update primary key property '${it.className}.$primaryKeyName'")
                    }
                }

                // Transports must stay alive through realm_set_value; free follows the call,
                // also when it throws.
                val alloc = ValueAllocator()
                try {
                    val boxedValue: Any? = newValue
                    when {
                        // A null value is sent as a null transport rather than as a Long.
                        newValue == null -> {
                            val transport = alloc.nullTransport()
                            realmcJNI.realm_set_value(
                                (it.objectPointer as LongPointerWrapper).ptr, key.key,
                                realm_value_t.getCPtr(transport), transport, false)
                        }
                        boxedValue is String -> {
                            val transport = alloc.stringTransport(boxedValue)
                            realmcJNI.realm_set_value(
                                (it.objectPointer as LongPointerWrapper).ptr, key.key,
                                realm_value_t.getCPtr(transport), transport, false)
                        }
                        boxedValue is ByteArray -> {
                            val transport = alloc.byteArrayTransport(boxedValue)
                            realmcJNI.realm_set_value(
                                (it.objectPointer as LongPointerWrapper).ptr, key.key,
                                realm_value_t.getCPtr(transport), transport, false)
                        }
                        else -> {
                            // A non-null Long is neither a String nor a ByteArray. So set(channel,
                            // 5L) lands here and writes longTransport(5).
                            val transport = alloc.longTransport(newValue)
                            realmcJNI.realm_set_value(
                                (it.objectPointer as LongPointerWrapper).ptr, key.key,
                                realm_value_t.getCPtr(transport), transport, false)
                        }
                    }
                } finally {
                    alloc.free()
                }

            }
        }
    }
    /**
     * Returns add_date as read through the RealmChannel property, so the result may be null.
     */
    override fun get(obj: Any?): Any? {
        val realmobj = obj as RealmChannel
        return realmobj.add_date
    }
}
