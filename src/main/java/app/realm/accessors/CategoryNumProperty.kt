/*
 * Lets callers read and write the `num` property of a RealmCategory through one shared accessor
 * object. The getter returns the object's own `num` field. The setter f first converts the
 * incoming number to Long. If the object has no realm object reference, f assigns the Kotlin
 * field; otherwise it validates the reference, refuses a write to the primary key column and
 * passes the value to realmcJNI.realm_set_value inside a try/finally around a fresh allocator. The
 * descriptor "getNum()J" given to the base names a getter that returns a primitive long.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmCategory

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s

/**
 * Accessor for the `num` property of objects of type RealmCategory.
 */
class CategoryNumProperty : kotlin.jvm.internal.n_2(RealmCategory::class.java, "num", "getNum()J") {

    override fun get(receiver: Any?): Any? = (receiver as RealmCategory).num

    override fun f(receiver: Any?, value: Any?) {
        val obj = receiver as RealmCategory
        // Any Number is accepted and narrowed with toLong, so an Int 12 is stored as 12L and a
        // Double 3.9 as 3L; a null or non-Number value fails the cast before anything is written.
        val num = (value as Number).toLong()
        val objRef = obj.`realm$objectReference`
        if (objRef == null) {
            obj.num = num
        } else {
            // The validity check comes first, so a write to an object that can no longer be used
            // fails before any lookup or allocation.
            objRef.checkValid()
            val columnInfo = objRef.propertyInfoOrThrow("num").key
            val classInfo = objRef.classInfo
            val primaryKeyColumnInfo = classInfo.primaryKeyProperty?.let { s(it.key) }
            // If the class has a primary key and s.a holds for this column's key paired with it,
            // the write stops with an IllegalArgumentException naming the class and the primary
            // key property.
            if (primaryKeyColumnInfo != null && s.a(columnInfo, primaryKeyColumnInfo)) {
                val primaryKeyPropertyInfo = classInfo.getPropertyInfo(primaryKeyColumnInfo.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${primaryKeyPropertyInfo.name}'")
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val objectPointer = objRef.objectPointer
                if ((num as Any) is String) {
                    val realmValue = allocator.k((num as Any) as String)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    // loads the interop class before the native call
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else if ((num as Any) is ByteArray) {
                    val realmValue = allocator.c((num as Any) as ByteArray)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else {
                    val realmValue = allocator.h(num)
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
        val INSTANCE = CategoryNumProperty()
    }
}
