/*
 * Reads and writes download_date on a RealmMovieDetails. The setter always assigns the object's
 * own field. For an unmanaged object, the getter returns that field. For a managed object, it
 * reads the column directly from native storage through NativeValueAccess, using the property key
 * from the object's metadata and a value buffer. The suppression lets the file use internal Realm
 * interop types.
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

object MovieDetailsDownloadDate : n_2(
    RealmMovieDetails::class.java,
    "download_date",
    "getDownload_date()J"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmMovieDetails).download_date = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Long {
        val details = receiver as RealmMovieDetails
        val reference = details.objectReference
        // Unmanaged objects keep the value in the object itself
        if (reference == null) {
            return details.download_date
        }
        // The column key is looked up by its schema name, so this string must match the declared
        // property name.
        val key = reference.metadata.property("download_date").key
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
        // A stored null leaves value null, and the !! then throws, so this getter returns only
        // non-null longs.
        return (value?.integer)!!
    }
}
