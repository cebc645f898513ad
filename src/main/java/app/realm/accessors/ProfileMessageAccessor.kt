// ptr of LongPointerWrapper is internal to the cinterop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.ValueAllocator
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Exposes RealmProfile's message property as a mutable property reference. The JVM getter
 * descriptor returns a nullable java.lang.String.
 */
class ProfileMessageAccessor : MutablePropertyReference1Impl(
    RealmProfile::class.java, "message", "getMessage()Ljava/lang/String;", 0
) {

    companion object {
        /**
         * JvmField publishes the one shared instance as a static field for Java callers.
         */
        @JvmField
        val instance = ProfileMessageAccessor()
    }
    /**
     * Writes a String or null into message. Any other value type fails the cast on the next line
     * and throws.
     */
    override fun set(obj: Any?, value: Any?) {
        val realmobj = obj as RealmProfile
        val newValue = value as String?

        realmobj.objectReference.let {
            // With no object reference, the string is stored in the object's field and no native
            // write takes place.
            if (it == null) {
                realmobj.message = newValue
            } else {
                // Validity is checked before the key lookup and the write.
                it.checkValid()

                val key = PropertyKey(it.propertyInfoOrThrow("message").key)
                val schemaInfo = it.metadata

                // This is null when the class defines no primary key, and then the guard below
                // does nothing.
                val primaryKey: PropertyKey?
                primaryKey = schemaInfo.primaryKeyProperty?.let {
                    info -> PropertyKey(info.key)
                }

                if (primaryKey != null) {
                    // The primary key cannot be changed here. The message names the class and key,
                    // for example 'RealmProfile.message' if message were the key.
                    if (key == primaryKey) {
                        val primaryKeyName = schemaInfo.get(primaryKey)!!.name
                        throw IllegalArgumentException(
                            "Cannot update primary key property '${it.className}.$primaryKeyName'")
                    }
                }

                // Transports come from this allocator and stay in use until realm_set_value
                // returns, so free must come after the call; free also runs if the call throws.
                val alloc = ValueAllocator()
                try {
                    when {
                        // Null is written as a null transport, and any non-null string takes the
                        // branch below.
                        newValue == null -> {
                            val transport = alloc.nullTransport()
                            realmcJNI.realm_set_value(
                                (it.objectPointer as LongPointerWrapper).ptr, key.key,
                                realm_value_t.getCPtr(transport), transport, false)
                        }
                        else -> {
                            // For example, set(profile, "hi") writes stringTransport("hi").
                            val transport = alloc.stringTransport(newValue)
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
     * Returns message as read through the RealmProfile property, and the result may be null.
     */
    override fun get(obj: Any?): Any? {
        val realmobj = obj as RealmProfile
        return realmobj.message
    }
}
