// ptr of LongPointerWrapper is internal to the cinterop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeriesUserData
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.ValueAllocator
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Exposes RealmSeriesUserData's is_hidden flag as a mutable property reference. The JVM getter
 * descriptor returns a primitive boolean.
 */
class SeriesHiddenAccessor : MutablePropertyReference1Impl(
    RealmSeriesUserData::class.java, "is_hidden", "is_hidden()Z", 0
) {

    companion object {
        /**
         * JvmField publishes the one shared instance as a static field, so Java code can read it
         * directly.
         */
        @JvmField
        val instance = SeriesHiddenAccessor()
    }
    /**
     * Writes a Boolean into is_hidden. A null or non-Boolean value fails the cast on the next line
     * and throws.
     */
    override fun set(obj: Any?, value: Any?) {
        val realmobj = obj as RealmSeriesUserData
        val newValue = value as Boolean

        realmobj.objectReference.let {
            // With no object reference, the flag is assigned to the object's field and nothing is
            // written natively.
            if (it == null) {
                realmobj.is_hidden = newValue
            } else {
                // Validity is checked before the property key is resolved or the value is written.
                it.checkValid()

                val key = PropertyKey(it.propertyInfoOrThrow("is_hidden").key)
                val schemaInfo = it.metadata

                // This stays null when the class has no primary key, which skips the check below.
                val primaryKey: PropertyKey?
                primaryKey = schemaInfo.primaryKeyProperty?.let {
                    info -> PropertyKey(info.key)
                }

                if (primaryKey != null) {
                    // The primary key cannot be written here. The message has the form
                    // 'RealmSeriesUserData.<key name>'.
                    if (key == primaryKey) {
                        val primaryKeyName = schemaInfo.get(primaryKey)!!.name
                        throw IllegalArgumentException(
                            "Cannot update primary key property '${it.className}.$primaryKeyName'")
                    }
                }

                // The allocator owns the transport memory until free, which must come after
                // realm_set_value and also runs if that call throws.
                val alloc = ValueAllocator()
                try {
                    // Boxing to Any lets the when test the runtime type. A Boolean passes the
                    // String, ByteArray and Long tests by, so set(data, true) reaches
                    // booleanTransport(true).
                    val boxedValue: Any = newValue
                    when {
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
                        boxedValue is Long -> {
                            val transport = alloc.longTransport(boxedValue)
                            realmcJNI.realm_set_value(
                                (it.objectPointer as LongPointerWrapper).ptr, key.key,
                                realm_value_t.getCPtr(transport), transport, false)
                        }
                        else -> {
                            val transport = alloc.booleanTransport(newValue)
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
     * Returns is_hidden as read through the RealmSeriesUserData property.
     */
    override fun get(obj: Any?): Any? {
        val realmobj = obj as RealmSeriesUserData
        return realmobj.is_hidden
    }
}
