/*
 * Reads and writes the nullable last_metadata_fetch Long of a RealmMovieDetails. An unmanaged
 * object is read from its own field. A managed object is read from native storage: its property
 * key is used to fill a buffer from NativeValueAccess. The raw value type is compared with the
 * null type before the integer is taken. The suppression admits internal Realm interop types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.columns

import fr.selleren.realmdb.tables.RealmMovieDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

object MovieDetailsLastMetadataFetch : n_2(
    RealmMovieDetails::class.java,
    "last_metadata_fetch",
    "getLast_metadata_fetch()Ljava/lang/Long;"
) {
    /**
     * The cast to Long? lets null clear the field, while a boxed Int or any other non-Long value
     * throws.
     */
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmMovieDetails).last_metadata_fetch = value as kotlin.Long?
    }

    override fun get(receiver: Any?): Long? {
        val details = receiver as RealmMovieDetails
        val reference = details.objectReference
        // Unmanaged objects keep the value in the object itself
        if (reference == null) {
            return details.last_metadata_fetch
        }
        val key = reference.metadata.property("last_metadata_fetch").key
        val objectPointer = reference.objectPointer
        val buffer = NativeValueAccess.newValue(objectPointer, "obj")
        val pointerAddress = (objectPointer as LongPointerWrapper).ptr
        o0_2.a
        // 1 when the stored value is null, 0 otherwise
        val nullFlag = if (NativeValueAccess.readValue(buffer, pointerAddress, key, buffer)
            == ValueType.RLM_TYPE_NULL.nativeValue
        ) 1 else 0
        val value: realm_value_t? = if (nullFlag == 1) {
            null
        } else if (nullFlag != 0) {
            throw NoWhenBranchMatchedException()
        } else {
            buffer
        }
        // A stored null yields null here rather than throwing, unlike the download_date getter.
        return value?.integer
    }
}
