/*
 * Stores the nullable String `user_uid` of a RealmProfile. It writes into the realm column when
 * the profile has a realm reference, and into the plain field otherwise. A managed write is
 * checked in order: reference validity, then the column key for "user_uid", then a refusal when
 * that column is the primary key. Only after these checks is an allocator created and the value
 * handed to realmcJNI.realm_set_value. get returns the Kotlin property as held on the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s

/**
 * Accessor for the `user_uid` property of objects of type RealmProfile.
 */
class UserUidProperty : kotlin.jvm.internal.n_2(RealmProfile::class.java, "user_uid", "getUser_uid()Ljava/lang/String;") {

    override fun f(receiver: Any?, value: Any?) {
        val obj = receiver as RealmProfile
        // Null or a String passes; a value of any other type throws ClassCastException before the
        // object is touched.
        val userUid = value as String?
        val objRef = obj.`realm$objectReference`
        if (objRef == null) {
            obj.user_uid = userUid
        } else {
            objRef.checkValid()
            val columnInfo = objRef.propertyInfoOrThrow("user_uid").key
            val classInfo = objRef.classInfo
            val primaryKeyColumnInfo = classInfo.primaryKeyProperty?.let { s(it.key) }
            // If s.a holds for this column's key paired with the primary key, the write ends with
            // IllegalArgumentException naming the class and property.
            if (primaryKeyColumnInfo != null && s.a(columnInfo, primaryKeyColumnInfo)) {
                val primaryKeyPropertyInfo = classInfo.getPropertyInfo(primaryKeyColumnInfo.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${primaryKeyPropertyInfo.name}'")
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val objectPointer = objRef.objectPointer
                if (userUid == null) {
                    val realmValue = allocator.i()
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    // loads the interop class before the native call
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else {
                    val realmValue = allocator.k(userUid)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                }
            } finally {
                // Runs after either branch, or after a throwing native call, for the allocator
                // made just before try.
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? = (receiver as RealmProfile).user_uid

    companion object {
        @JvmField
        val INSTANCE = UserUidProperty()
    }
}
