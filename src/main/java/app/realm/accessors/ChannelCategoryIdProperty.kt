/*
 * Reads and writes the non-null Long `category_id` of a RealmChannelUserData, going to the native
 * realm object whenever one backs it. Both get and f first look at the object's realm reference
 * and use the Kotlin field when there is none. With a reference, get reads the stored value type
 * and integer through NativeValueAccess. In the same case, f validates the object, blocks writes
 * to the primary key and calls realmcJNI.realm_set_value. Column keys are looked up by the name
 * "category_id" on every call, so the schema must contain that property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannelUserData

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import realmvalues.NativeValueAccess

/**
 * Accessor for the `category_id` property of objects of type RealmChannelUserData.
 */
class ChannelCategoryIdProperty : kotlin.jvm.internal.n_2(RealmChannelUserData::class.java, "category_id", "getCategory_id()J") {

    override fun get(receiver: Any?): Any? {
        val obj = receiver as RealmChannelUserData
        val objRef = obj.`realm$objectReference`
        return if (objRef == null) {
            obj.category_id
        } else {
            // propertyInfoOrThrow throws if the class schema lacks "category_id"; the returned key
            // selects the column read below.
            val columnInfo = objRef.classInfo.propertyInfoOrThrow("category_id").key
            val objectPointer = objRef.objectPointer
            // realmValue is passed to readValueType and only afterwards read through `integer`, so
            // a stored 42 returns 42L, while a NULL cell ends in a NullPointerException from the
            // !! below.
            val realmValue = NativeValueAccess.newValue(objectPointer, "obj")
            val ptr = (objectPointer as LongPointerWrapper).ptr
            // loads the interop class before the native call
            o0_2.a
            // a NULL column reads as null, which this non-null property cannot hold
            val isNull = NativeValueAccess.readValueType(realmValue, ptr, columnInfo, realmValue) ==
                ValueType.RLM_TYPE_NULL.nativeValue
            (if (isNull) null else realmValue.integer)!!
        }
    }

    override fun f(receiver: Any?, value: Any?) {
        val obj = receiver as RealmChannelUserData
        // Narrowing with toLong lets an Int 3 set category_id to 3L; null fails the cast, matching
        // the non-null property.
        val categoryId = (value as Number).toLong()
        val objRef = obj.`realm$objectReference`
        if (objRef == null) {
            obj.category_id = categoryId
        } else {
            // Running checkValid before the key lookup makes a write to an invalid object fail
            // before anything is allocated.
            objRef.checkValid()
            val columnInfo = objRef.propertyInfoOrThrow("category_id").key
            val classInfo = objRef.classInfo
            val primaryKeyColumnInfo = classInfo.primaryKeyProperty?.let { s(it.key) }
            // A match between this column's key and the primary key's under s.a aborts the write
            // with IllegalArgumentException, naming the class and that property.
            if (primaryKeyColumnInfo != null && s.a(columnInfo, primaryKeyColumnInfo)) {
                val primaryKeyPropertyInfo = classInfo.getPropertyInfo(primaryKeyColumnInfo.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${primaryKeyPropertyInfo.name}'")
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val objectPointer = objRef.objectPointer
                if ((categoryId as Any) is String) {
                    val realmValue = allocator.k((categoryId as Any) as String)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else if ((categoryId as Any) is ByteArray) {
                    val realmValue = allocator.c((categoryId as Any) as ByteArray)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else {
                    val realmValue = allocator.h(categoryId)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                }
            } finally {
                // Because g sits in finally, the allocator created just before try reaches it
                // whether the native write returns or throws.
                allocator.g()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ChannelCategoryIdProperty()
    }
}
