// ptr of LongPointerWrapper is internal to the cinterop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeries
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.ValueAllocator
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Exposes RealmSeries' backdrop property as a mutable property reference. The JVM getter
 * descriptor returns a nullable java.lang.String.
 */
class SeriesBackdropAccessor : MutablePropertyReference1Impl(
    RealmSeries::class.java, "backdrop", "getBackdrop()Ljava/lang/String;", 0
) {

    companion object {
        /**
         * JvmField makes the one shared instance available to Java as a static field.
         */
        @JvmField
        val instance = SeriesBackdropAccessor()
    }
    /**
     * Writes a String or null into backdrop. A value of any other type fails the cast on the next
     * line and throws.
     */
    override fun set(obj: Any?, value: Any?) {
        val realmobj = obj as RealmSeries
        val newValue = value as String?

        realmobj.objectReference.let {
            // With no object reference, the value is kept in the object's own field and no native
            // call is made.
            if (it == null) {
                realmobj.backdrop = newValue
            } else {
                // Validity is checked before the key lookup and the native write.
                it.checkValid()

                val key = PropertyKey(it.propertyInfoOrThrow("backdrop").key)
                val schemaInfo = it.metadata

                // This is null when the schema defines no primary key, and then no guard applies.
                val primaryKey: PropertyKey?
                primaryKey = schemaInfo.primaryKeyProperty?.let {
                    info -> PropertyKey(info.key)
                }

                if (primaryKey != null) {
                    // Changing the primary key is refused. The message names the class and key,
                    // such as 'RealmSeries.backdrop' if backdrop were the key.
                    if (key == primaryKey) {
                        val primaryKeyName = schemaInfo.get(primaryKey)!!.name
                        throw IllegalArgumentException(
                            "Cannot update primary key property '${it.className}.$primaryKeyName'")
                    }
                }

                // Transports stay allocated until free, which must follow realm_set_value; an
                // exception from the call does not skip free.
                val alloc = ValueAllocator()
                try {
                    when {
                        // Null is stored as a null transport, and every non-null string takes the
                        // else branch.
                        newValue == null -> {
                            val transport = alloc.nullTransport()
                            realmcJNI.realm_set_value(
                                (it.objectPointer as LongPointerWrapper).ptr, key.key,
                                realm_value_t.getCPtr(transport), transport, false)
                        }
                        else -> {
                            // For example, set(series, "img") writes stringTransport("img").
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
     * Returns backdrop as read through the RealmSeries property, and the result may be null.
     */
    override fun get(obj: Any?): Any? {
        val realmobj = obj as RealmSeries
        return realmobj.backdrop
    }
}
