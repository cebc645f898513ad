/*
 * Reads and writes the nullable Long `season` of a RealmEpisode, letting null pass in both
 * directions. Without a realm reference, both get and f use the Kotlin field. With one, get
 * compares the stored value type with RLM_TYPE_NULL and returns either null or the integer, while
 * f chooses allocator.i for null before calling realm_set_value. The descriptor
 * "getSeason()Ljava/lang/Long;" names a getter returning a boxed java.lang.Long, which fits the
 * nullable type. Every managed write is checked for validity and for touching the primary key
 * before anything is allocated.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import realmvalues.NativeValueAccess

/**
 * Accessor for the `season` property of objects of type RealmEpisode.
 */
class EpisodeSeasonProperty : kotlin.jvm.internal.n_2(RealmEpisode::class.java, "season", "getSeason()Ljava/lang/Long;") {

    override fun get(receiver: Any?): Any? {
        val obj = receiver as RealmEpisode
        val objRef = obj.`realm$objectReference`
        return if (objRef == null) {
            obj.season
        } else {
            // The key comes from classInfo on every call, so a schema without "season" throws here
            // before any value is read.
            val columnInfo = objRef.classInfo.propertyInfoOrThrow("season").key
            val objectPointer = objRef.objectPointer
            val realmValue = NativeValueAccess.newValue(objectPointer, "obj")
            val ptr = (objectPointer as LongPointerWrapper).ptr
            // loads the interop class before the native call
            o0_2.a
            // a NULL column reads as null
            val isNull = NativeValueAccess.readValueType(realmValue, ptr, columnInfo, realmValue) ==
                ValueType.RLM_TYPE_NULL.nativeValue
            // A season of 2 stored in the realm comes back as 2L, and the null case keeps the
            // property's optional state instead of failing.
            if (isNull) null else realmValue.integer
        }
    }

    override fun f(receiver: Any?, value: Any?) {
        val obj = receiver as RealmEpisode
        // Only null or a boxed Long passes this cast; an Int 2 throws ClassCastException instead
        // of being widened, unlike the Number-based accessors.
        val season = value as Long?
        val objRef = obj.`realm$objectReference`
        if (objRef == null) {
            obj.season = season
        } else {
            objRef.checkValid()
            val columnInfo = objRef.propertyInfoOrThrow("season").key
            val classInfo = objRef.classInfo
            val primaryKeyColumnInfo = classInfo.primaryKeyProperty?.let { s(it.key) }
            // When s.a holds for this column's key paired with the class's primary key, the write
            // is refused with IllegalArgumentException before any allocation happens.
            if (primaryKeyColumnInfo != null && s.a(columnInfo, primaryKeyColumnInfo)) {
                val primaryKeyPropertyInfo = classInfo.getPropertyInfo(primaryKeyColumnInfo.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${primaryKeyPropertyInfo.name}'")
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val objectPointer = objRef.objectPointer
                // Null is tested first because the `as Any` casts in the later branches would
                // throw on a null season; a null write goes through allocator.i.
                if (season == null) {
                    val realmValue = allocator.i()
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else if ((season as Any) is String) {
                    val realmValue = allocator.k((season as Any) as String)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else if ((season as Any) is ByteArray) {
                    val realmValue = allocator.c((season as Any) as ByteArray)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else {
                    val realmValue = allocator.h(season)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                }
            } finally {
                // Reached after each of the four branches and on exceptions, pairing with the
                // allocator created at the top of try.
                allocator.g()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = EpisodeSeasonProperty()
    }
}
