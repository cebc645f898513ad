/*
 * Reads and writes the last_modification_date Long of a RealmEpisode. The setter f and get both
 * branch on whether the episode has an object reference. Without one they use
 * lastModificationDateValue on the instance; with one they go to native storage through the object
 * pointer. Writes are refused for the primary key and use an allocator released in finally. Reads
 * look the key up in the metadata and compare the stored type code against the null type before
 * taking the integer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import messages.ErrorMessages
import realmvalues.NativeValueAccess

class EpisodeLastModificationDateAccessor : n_2(
    RealmEpisode::class.java,
    "last_modification_date",
    "getLast_modification_date()J"
) {
    override fun f(receiver: Any?, value: Any?) {
        val episode = receiver as RealmEpisode
        // Any Number is accepted and converted: an Int 1700 becomes 1700L, and a Double 12.9 is
        // truncated to 12.
        val date = (value as Number).toLong()
        val reference = episode.`$realm$Object`
        if (reference == null) {
            // No object reference: the value is kept on the instance itself
            episode.lastModificationDateValue = date
        } else {
            val boxedDate: Any = date
            reference.checkValid()
            val key = reference.propertyInfoOrThrow("last_modification_date").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) s(primaryKeyProperty.key) else null
            // The guard runs before any allocation. When primaryKey is set and s.a returns true
            // for key and primaryKey, the setter throws with a message of the form Cannot update
            // primary key property 'Class.property', built from the reference's class name and the
            // primary key property's name.
            if (primaryKey != null && s.a(key, primaryKey)) {
                val property = metadata.get(primaryKey.a)!!
                throw IllegalArgumentException(
                    ErrorMessages.build(
                        StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                        property.name,
                        '\''
                    )
                )
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                // The branch follows the runtime type of boxedDate: first String, then ByteArray,
                // and otherwise the Long date itself. Each branch casts the object pointer and
                // calls realm_set_value with the same key.
                val isString = boxedDate is String
                val objectPointer = reference.objectPointer
                if (isString) {
                    val transport = allocator.k(boxedDate as String)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                } else if (boxedDate is ByteArray) {
                    val transport = allocator.c(boxedDate)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    val transport = allocator.h(date)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                }
            } finally {
                // Native values are released after the write, also when the write throws.
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        val episode = receiver as RealmEpisode
        val reference = episode.`$realm$Object`
        val date: Long
        if (reference == null) {
            date = episode.lastModificationDateValue
        } else {
            // The read path looks the key up with getOrThrow on the metadata instead of
            // propertyInfoOrThrow, and it makes no checkValid call before reading.
            val key = reference.metadata.getOrThrow("last_modification_date").key
            val objectPointer = reference.objectPointer
            val transport = NativeValueAccess.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            io.realm.kotlin.internal.interop.o0_2.a
            // transport is passed to readType as both the first and the last argument. The
            // returned type code is compared with RLM_TYPE_NULL.nativeValue, and only a different
            // code lets the integer field of transport be read.
            val isNull = NativeValueAccess.readType(transport, pointer, key, transport) ==
                ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else transport
            date = result?.integer as Long
        }
        return date
    }

    companion object {
        @JvmField
        val INSTANCE = EpisodeLastModificationDateAccessor()
    }
}
