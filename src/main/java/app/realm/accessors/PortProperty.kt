/*
 * Writes the nullable Long `port` of a RealmProfile into its realm column, but reads it back only
 * from the Kotlin property. When the profile has no realm reference, f takes the plain-field
 * route. Otherwise f validates the reference, rejects a write to the primary key column, and
 * passes null or the Long to realmcJNI.realm_set_value through allocator.i or allocator.h. get
 * casts the receiver and returns `port` as held on the object, null included.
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
 * Accessor for the `port` property of objects of type RealmProfile.
 */
class PortProperty : kotlin.jvm.internal.n_2(RealmProfile::class.java, "port", "getPort()Ljava/lang/Long;") {

    override fun f(receiver: Any?, value: Any?) {
        val obj = receiver as RealmProfile
        // Only null or a boxed Long passes; an Int 8080 fails with ClassCastException rather than
        // being stored as 8080L.
        val port = value as Long?
        val objRef = obj.`realm$objectReference`
        if (objRef == null) {
            // With no realm reference, only the field changes, and neither the validity check nor
            // the primary key check applies.
            obj.port = port
        } else {
            objRef.checkValid()
            // Looks the column up by the name "port" and throws if the profile's schema lacks it.
            val columnInfo = objRef.propertyInfoOrThrow("port").key
            val classInfo = objRef.classInfo
            val primaryKeyColumnInfo = classInfo.primaryKeyProperty?.let { s(it.key) }
            // If the class defines a primary key and s.a holds for this column's key paired with
            // it, the call throws IllegalArgumentException with "Cannot update primary key
            // property" and the class and property names.
            if (primaryKeyColumnInfo != null && s.a(columnInfo, primaryKeyColumnInfo)) {
                val primaryKeyPropertyInfo = classInfo.getPropertyInfo(primaryKeyColumnInfo.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${primaryKeyPropertyInfo.name}'")
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val objectPointer = objRef.objectPointer
                // Testing null first keeps the `as Any` casts below from ever receiving a null
                // port.
                if (port == null) {
                    val realmValue = allocator.i()
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    // loads the interop class before the native call
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else if ((port as Any) is String) {
                    val realmValue = allocator.k((port as Any) as String)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else if ((port as Any) is ByteArray) {
                    val realmValue = allocator.c((port as Any) as ByteArray)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                } else {
                    val realmValue = allocator.h(port)
                    val ptr = (objectPointer as LongPointerWrapper).ptr
                    o0_2.a
                    realmcJNI.realm_set_value(ptr, columnInfo, realm_value_t.b(realmValue), realmValue, false)
                }
            } finally {
                // This runs once after whichever branch wrote the value, also when
                // realm_set_value throws.
                allocator.g()
            }
        }
    }

    /**
     * A receiver of any other class throws ClassCastException, and the result may be null.
     */
    override fun get(receiver: Any?): Any? = (receiver as RealmProfile).port

    companion object {
        @JvmField
        val INSTANCE = PortProperty()
    }
}
