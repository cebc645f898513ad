/*
 * Gets and sets the optional cover String of a RealmMovieDetails. Without an object reference, the
 * setter and the getter work on coverValue. With one, the setter validates the reference, rejects
 * a write to the primary key and writes through realmcJNI.realm_set_value. The getter reads the
 * native value and maps a null type code to a null cover.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import messages.ErrorMessages
import realmvalues.NativeValueAccess

class MovieDetailsCoverAccessor : n_2(
    RealmMovieDetails::class.java,
    "cover",
    "getCover()Ljava/lang/String;"
) {
    override fun f(receiver: Any?, value: Any?) {
        val details = receiver as RealmMovieDetails
        // The cast is to String?, so null passes and selects the separate null branch further
        // down, while a non-String value throws ClassCastException.
        val cover = value as String?
        val reference = details.`$realm$Object`
        if (reference == null) {
            // No object reference: the value is kept on the instance itself
            details.coverValue = cover
        } else {
            // Validity and the primary key are both checked before the allocator is created, so
            // either failure throws with nothing to release.
            reference.checkValid()
            val key = reference.propertyInfoOrThrow("cover").key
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
                // A null cover takes allocator.i() and any other value takes allocator.k(cover).
                // Both branches then write with the same key and pointer.
                if (cover == null) {
                    val transport = allocator.i()
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    val transport = allocator.k(cover)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    io.realm.kotlin.internal.interop.o0_2.a
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                }
            } finally {
                // Frees transport memory after the write, also when realm_set_value throws.
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        val details = receiver as RealmMovieDetails
        val reference = details.`$realm$Object`
        val cover: String?
        if (reference == null) {
            cover = details.coverValue
        } else {
            val key = reference.metadata.getOrThrow("cover").key
            val objectPointer = reference.objectPointer
            val transport = NativeValueAccess.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            io.realm.kotlin.internal.interop.o0_2.a
            // If readType reports RLM_TYPE_NULL, result becomes null and so does cover; otherwise
            // cover is the string held in transport.
            val isNull = NativeValueAccess.readType(transport, pointer, key, transport) ==
                ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else transport
            cover = result?.string
        }
        return cover
    }

    companion object {
        /**
         * JvmField exposes INSTANCE as a plain static field, so Java code reads it without going
         * through a companion getter.
         */
        @JvmField
        val INSTANCE = MovieDetailsCoverAccessor()
    }
}
