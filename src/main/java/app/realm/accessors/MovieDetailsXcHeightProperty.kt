// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

/**
 * Reads and writes the nullable Long column xc_height of a RealmMovieDetails, registered with n_2
 * under getXc_height()Ljava/lang/Long;. Unmanaged objects, whose realm_accessor is null, keep the
 * value in xcHeightValue. Managed ones are written through realmcJNI.realm_set_value and read
 * through NativeValueAccess. Writes check validity and refuse the primary-key column before
 * building a native transport.
 */
object MovieDetailsXcHeightProperty : n_2(
    RealmMovieDetails::class.java,
    "xc_height",
    "getXc_height()Ljava/lang/Long;"
) {
    override fun f(receiver: Any?, value: Any?) {
        val details = receiver as RealmMovieDetails
        // The cast accepts null; a non-Long value fails here with ClassCastException.
        val height = value as Long?
        val reference = details.realm_accessor
        if (reference == null) {
            details.xcHeightValue = height
        } else {
            reference.checkValid()
            val key = reference.propertyOrThrow("xc_height").key
            val metadata = reference.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { io.realm.kotlin.internal.interop.s(it.key) }
            // The write stops only when the schema has a primary key and that key equals the
            // xc_height key; it then throws IllegalArgumentException naming the class and
            // property.
            if (primaryKey != null && io.realm.kotlin.internal.interop.s.a(key, primaryKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKey.a)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                )
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val objectPointer = reference.objectPointer
                // wrap the value in a native transport matching its runtime type
                val raw: Any? = height
                // A Long such as 1080 falls past the null, String and ByteArray checks to the last
                // branch, so h receives it.
                val transport = when (raw) {
                    null -> allocator.i()
                    is String -> allocator.k(raw)
                    is ByteArray -> allocator.c(raw)
                    else -> allocator.h(height)
                }
                val objectPtr = (objectPointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(objectPtr, key, realm_value_t.b(transport), transport, false)
            } finally {
                // Runs on every exit from the try, whether the native write succeeds or throws.
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        val details = receiver as RealmMovieDetails
        val reference = details.realm_accessor
        val height: Long?
        if (reference == null) {
            height = details.xcHeightValue
        } else {
            val key = reference.metadata.propertyOrThrow("xc_height").key
            val objectPointer = reference.objectPointer
            var transport: realm_value_t? = NativeValueAccess.newValue(objectPointer, "obj")
            val objectPtr = (objectPointer as LongPointerWrapper).ptr
            // The type reported by readType decides the result: a null type gives nullState 1 and
            // a null height, and any other type gives 0 and the transport's integer.
            val nullState = if (NativeValueAccess.readType(transport, objectPtr, key, transport)
                == io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL.nativeValue
            ) {
                1
            } else {
                0
            }
            if (nullState == 1) {
                transport = null
            } else if (nullState != 0) {
                throw NoWhenBranchMatchedException()
            }
            height = transport?.integer
        }
        return height
    }
}
