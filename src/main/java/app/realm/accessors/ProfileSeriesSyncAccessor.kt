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
 * Exposes RealmProfile's isSeriesSyncEnabled flag as a mutable property reference. The JVM getter
 * descriptor is an is-prefixed getter returning a primitive boolean.
 */
class ProfileSeriesSyncAccessor : MutablePropertyReference1Impl(
    RealmProfile::class.java, "isSeriesSyncEnabled", "isSeriesSyncEnabled()Z", 0
) {

    companion object {
        /**
         * JvmField makes the one shared instance a static field, so Java callers need no Companion
         * getter.
         */
        @JvmField
        val instance = ProfileSeriesSyncAccessor()
    }
    /**
     * Writes a Boolean into isSeriesSyncEnabled. A null or non-Boolean value fails the cast on the
     * next line and throws.
     */
    override fun set(obj: Any?, value: Any?) {
        val realmobj = obj as RealmProfile
        val newValue = value as Boolean

        realmobj.objectReference.let {
            // With no object reference, the flag goes straight into the object's field and no
            // native write happens.
            if (it == null) {
                realmobj.isSeriesSyncEnabled = newValue
            } else {
                // Validity is checked before the key is looked up or anything is written.
                it.checkValid()

                val key = PropertyKey(it.propertyInfoOrThrow("isSeriesSyncEnabled").key)
                val schemaInfo = it.metadata

                // This stays null when the class has no primary key, so the check below is
                // skipped.
                val primaryKey: PropertyKey?
                primaryKey = schemaInfo.primaryKeyProperty?.let {
                    info -> PropertyKey(info.key)
                }

                if (primaryKey != null) {
                    // A write to the primary key is refused. The message has the form
                    // 'RealmProfile.<key name>'.
                    if (key == primaryKey) {
                        val primaryKeyName = schemaInfo.get(primaryKey)!!.name
                        throw IllegalArgumentException(
                            "Cannot update primary key property '${it.className}.$primaryKeyName'")
                    }
                }

                // Transport memory belongs to this allocator and must outlive realm_set_value;
                // free runs whether the call returns or throws.
                val alloc = ValueAllocator()
                try {
                    // Boxing to Any lets the when check the runtime type. A Boolean is not a
                    // String, a ByteArray or a Long, so set(profile, false) falls through to
                    // booleanTransport(false).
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
     * Returns isSeriesSyncEnabled as read through the RealmProfile property.
     */
    override fun get(obj: Any?): Any? {
        val realmobj = obj as RealmProfile
        return realmobj.isSeriesSyncEnabled
    }
}
