/*
 * Reads and writes the nullable String `genre` of a RealmSeriesDetails, going through the native
 * object when one backs it. Both get and f branch on the object's realm reference and use the
 * Kotlin field when it is absent. When it is present, get compares the stored value type with
 * RLM_TYPE_NULL and returns null or the string. In that case f runs the validity and primary key
 * checks and then writes through realmcJNI.realm_set_value. Only two write paths exist,
 * allocator.i for null and allocator.k for a string, and each is followed by allocator.g in
 * finally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeriesDetails

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import realmvalues.NativeValueAccess

/**
 * Accessor for the `genre` property of objects of type RealmSeriesDetails.
 */
class SeriesGenreProperty : kotlin.jvm.internal.n_2(RealmSeriesDetails::class.java, "genre", "getGenre()Ljava/lang/String;") {

    override fun get(receiver: Any?): Any? {
        val obj = receiver as RealmSeriesDetails
        val objRef = obj.`realm$objectReference`
        return if (objRef == null) {
            obj.genre
        } else {
            // The key is resolved from classInfo by the name "genre"; a schema without that
            // property throws here.
            val columnInfo = objRef.classInfo.propertyInfoOrThrow("genre").key
            val objectPointer = objRef.objectPointer
            val realmValue = NativeValueAccess.newValue(objectPointer, "obj")
            val ptr = (objectPointer as LongPointerWrapper).ptr
            // loads the interop class before the native call
            o0_2.a
            // a NULL column reads as null
            val isNull = NativeValueAccess.readValueType(realmValue, ptr, columnInfo, realmValue) ==
                ValueType.RLM_TYPE_NULL.nativeValue
            // A stored "Drama" comes back as "Drama", and a NULL cell comes back as null.
            if (isNull) null else realmValue.string
        }
    }

    override fun f(receiver: Any?, value: Any?) {
        val obj = receiver as RealmSeriesDetails
        // The cast admits null or a String; any other type throws ClassCastException before the
        // object is touched.
        val genre = value as String?
        val objRef = obj.`realm$objectReference`
        if (objRef == null) {
            obj.genre = genre
        } else {
            objRef.checkValid()
            val columnInfo = objRef.propertyInfoOrThrow("genre").key
            val classInfo = objRef.classInfo
            val primaryKeyColumnInfo = classInfo.primaryKeyProperty?.let { s(it.key) }
            // A column whose key s.a pairs with the primary key's is refused with
            // IllegalArgumentException, so the write never reaches native code.
            if (primaryKeyColumnInfo != null && s.a(columnInfo, primaryKeyColumnInfo)) {
                val primaryKeyPropertyInfo = classInfo.getPropertyInfo(primaryKeyColumnInfo.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${primaryKeyPropertyInfo.name}'")
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val objectPointer = objRef.objectPointer
                // Null and non-null genres take separate allocator calls, i and k, before the same
                // native write.
                if (genre == null) {
                    val realmValue = allocator.i()
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else {
                    val realmValue = allocator.k(genre)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                }
            } finally {
                allocator.g()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = SeriesGenreProperty()
    }
}
