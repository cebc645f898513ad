/*
 * Gets and sets the nullable episode_duration Long of a RealmSeriesDetails. Without an object
 * reference, both directions use episodeDurationValue on the instance. With one, the setter
 * validates the reference, blocks primary key writes, and chooses an allocator call by null and
 * runtime type before calling realmcJNI.realm_set_value. The getter reads the native value by key
 * and returns null when the stored type is the null type. The allocator is always released in
 * finally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeriesDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import messages.ErrorMessages
import realmvalues.NativeValueAccess

class SeriesDetailsEpisodeDurationAccessor : n_2(
    RealmSeriesDetails::class.java,
    "episode_duration",
    "getEpisode_duration()Ljava/lang/Long;"
) {
    override fun f(receiver: Any?, value: Any?) {
        val details = receiver as RealmSeriesDetails
        // The cast is to Long? exactly: null passes, but a boxed Int such as 90 throws
        // ClassCastException, so only a Long like 90L is accepted.
        val duration = value as Long?
        val reference = details.`$realm$Object`
        if (reference == null) {
            // No object reference: the value is kept on the instance itself
            details.episodeDurationValue = duration
        } else {
            reference.checkValid()
            // The reference is validated and the property key resolved before any allocation, so a
            // failure here leaves nothing to free.
            val key = reference.propertyInfoOrThrow("episode_duration").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) s(primaryKeyProperty.key) else null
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
                val objectPointer = reference.objectPointer
                // boxedDuration holds the same object typed as Any?. The branches test null first,
                // then String, then ByteArray, and otherwise fall through to
                // allocator.h(duration).
                val boxedDuration: Any? = duration
                if (duration == null) {
                    val transport = allocator.i()
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                } else if (boxedDuration is String) {
                    val transport = allocator.k(boxedDuration)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                } else if (boxedDuration is ByteArray) {
                    val transport = allocator.c(boxedDuration)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    // duration is smart-cast to a non-null Long here, so a value such as 2400L is
                    // passed on unchanged.
                    val transport = allocator.h(duration)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                }
            } finally {
                // Release happens after the write, also when realm_set_value throws.
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        val details = receiver as RealmSeriesDetails
        val reference = details.`$realm$Object`
        val duration: Long?
        if (reference == null) {
            duration = details.episodeDurationValue
        } else {
            // The key comes from getOrThrow on the metadata, and a new value from
            // NativeValueAccess.newValue receives the read. No checkValid call precedes it.
            val key = reference.metadata.getOrThrow("episode_duration").key
            val objectPointer = reference.objectPointer
            val transport = NativeValueAccess.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            io.realm.kotlin.internal.interop.o0_2.a
            val isNull = NativeValueAccess.readType(transport, pointer, key, transport) ==
                ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else transport
            // result?.integer leaves duration null when readType reported RLM_TYPE_NULL, so a
            // stored null comes back as null rather than a number.
            duration = result?.integer
        }
        return duration
    }

    companion object {
        /**
         * INSTANCE is a single shared accessor; the class declares no fields of its own, so one
         * instance serves every receiver.
         */
        @JvmField
        val INSTANCE = SeriesDetailsEpisodeDurationAccessor()
    }
}
