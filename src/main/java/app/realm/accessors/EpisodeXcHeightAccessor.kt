// ptr of LongPointerWrapper is internal to the cinterop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.ValueAllocator
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Exposes the xc_height property of RealmEpisode as a mutable property reference. The JVM getter
 * descriptor returns a nullable java.lang.Long, and get and set go through that property.
 */
class EpisodeXcHeightAccessor : MutablePropertyReference1Impl(
    RealmEpisode::class.java, "xc_height", "getXc_height()Ljava/lang/Long;", 0
) {

    companion object {
        /**
         * JvmField publishes the one shared instance as a static field, so Java callers need no
         * Companion accessor.
         */
        @JvmField
        val instance = EpisodeXcHeightAccessor()
    }
    /**
     * Writes a Long or null into xc_height. A value of any other type fails the cast on the next
     * line and throws.
     */
    override fun set(obj: Any?, value: Any?) {
        val realmobj = obj as RealmEpisode
        val newValue = value as Long?

        realmobj.objectReference.let {
            // When there is no object reference, the new value goes straight into the object's
            // field and nothing is written natively.
            if (it == null) {
                realmobj.xc_height = newValue
            } else {
                // Validity is checked first, before the key lookup and the native write.
                it.checkValid()

                val key = PropertyKey(it.propertyInfoOrThrow("xc_height").key)
                val schemaInfo = it.metadata

                // This is null when the schema has no primary key, and then no primary key check
                // is made.
                val primaryKey: PropertyKey?
                primaryKey = schemaInfo.primaryKeyProperty?.let {
                    info -> PropertyKey(info.key)
                }

                if (primaryKey != null) {
                    // Writing the primary key is refused. The message is built from the class name
                    // and key name, such as 'RealmEpisode.xc_height' if xc_height were the key.
                    if (key == primaryKey) {
                        val primaryKeyName = schemaInfo.get(primaryKey)!!.name
                        throw IllegalArgumentException(
                            "Cannot update primary key property '${it.className}.$primaryKeyName'")
                    }
                }

                // The allocator owns transport memory until free, which must follow
                // realm_set_value and runs also on an exception.
                val alloc = ValueAllocator()
                try {
                    val boxedValue: Any? = newValue
                    when {
                        // Null is written as a null transport.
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
                            // A non-null Long matches neither the String branch nor the ByteArray
                            // branch. So set(episode, 720L) ends here with longTransport(720).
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
     * Returns xc_height as read through the RealmEpisode property, and the result may be null.
     */
    override fun get(obj: Any?): Any? {
        val realmobj = obj as RealmEpisode
        return realmobj.xc_height
    }
}
