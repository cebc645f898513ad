// ptr of LongPointerWrapper is internal to the cinterop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmGroup
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.ValueAllocator
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Exposes RealmGroup's deleted flag as a mutable property reference. Its JVM getter descriptor
 * returns a primitive boolean.
 */
class GroupDeletedAccessor : MutablePropertyReference1Impl(
    RealmGroup::class.java, "deleted", "getDeleted()Z", 0
) {

    companion object {
        /**
         * JvmField makes the one shared instance a static field that Java can read directly.
         */
        @JvmField
        val instance = GroupDeletedAccessor()
    }
    /**
     * Writes a Boolean into deleted. A null or non-Boolean value fails the cast on the next line
     * and throws.
     */
    override fun set(obj: Any?, value: Any?) {
        val realmobj = obj as RealmGroup
        val newValue = value as Boolean

        realmobj.objectReference.let {
            // With no object reference, the flag is assigned to the object's own field and no
            // native call is made.
            if (it == null) {
                realmobj.deleted = newValue
            } else {
                // Validity is checked before the property key is resolved or any value is written.
                it.checkValid()

                val key = PropertyKey(it.propertyInfoOrThrow("deleted").key)
                val schemaInfo = it.metadata

                // This stays null when the class has no primary key, which skips the check below.
                val primaryKey: PropertyKey?
                primaryKey = schemaInfo.primaryKeyProperty?.let {
                    info -> PropertyKey(info.key)
                }

                if (primaryKey != null) {
                    // A write to the primary key is rejected. The message has the form
                    // 'RealmGroup.<key name>'.
                    if (key == primaryKey) {
                        val primaryKeyName = schemaInfo.get(primaryKey)!!.name
                        throw IllegalArgumentException(
                            "Cannot update primary key property '${it.className}.$primaryKeyName'")
                    }
                }

                // Transports from this allocator must stay valid until realm_set_value returns.
                // The finally block frees them even when the call throws.
                val alloc = ValueAllocator()
                try {
                    // Boxing to Any lets the when test the runtime type. A Boolean matches none of
                    // the String, ByteArray or Long branches, so set(group, true) reaches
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
     * Returns the deleted flag as read through the RealmGroup property.
     */
    override fun get(obj: Any?): Any? {
        val realmobj = obj as RealmGroup
        return realmobj.deleted
    }
}
