/*
 * Reads and writes the long epg_time_offset_in_minutes of RealmProfile through get and f. Reads go
 * straight to the object's own property. A write converts the argument to Long first. It then
 * either sets the field of an object without a reference, or validates the reference, rejects the
 * write if this property is the primary key, and stores the value natively via realm_set_value.
 * The allocator used for that write is created per call and released in finally.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import realmschema.ClassInfo
import realmschema.PropertyInfo

object ProfileEpgOffsetProperty : kotlin.jvm.internal.n_2(RealmProfile::class.java, "epg_time_offset_in_minutes", "getEpg_time_offset_in_minutes()J") {

    override fun get(receiver: Any?): Any? {
        // The value is returned boxed as Long; a receiver that is not RealmProfile fails the cast.
        return (receiver as RealmProfile).epg_time_offset_in_minutes
    }

    override fun f(receiver: Any?, value: Any?) {
        val obj = receiver as RealmProfile
        // Any Number works because toLong narrows it: an Int -90 becomes -90L and a Double -1.5
        // becomes -1; a null argument fails the cast.
        val epgTimeOffset = (value as Number).toLong()

        val realmReference = obj.objectReference
        // With a null reference the value only lands in the Kotlin field and nothing native runs.
        if (realmReference == null) {
            obj.epg_time_offset_in_minutes = epgTimeOffset
        } else {
            val boxedValue: Any = epgTimeOffset
            // Must precede the lookup and the write; if it throws, the stored offset does not
            // change.
            realmReference.checkValid()
            val propertyKey: Long = realmReference.propertyInfoOrThrow("epg_time_offset_in_minutes").key
            val classInfo: ClassInfo = realmReference.classInfo
            val primaryKey: PropertyInfo? = classInfo.primaryKeyProperty
            var propertyKey2: s? = null
            if (primaryKey != null) {
                propertyKey2 = s(primaryKey.key)
            }
            // The write is rejected just when the class has a primary key and its check against
            // this property's key holds; the message then ends with the class name, a dot and the
            // primary key property's name in quotes.
            if (propertyKey2 != null && s.a(propertyKey, propertyKey2)) {
                val propertyInfo: PropertyInfo = classInfo.getPropertyByKey(propertyKey2.a)!!
                val stringBuilder: StringBuilder = StringBuilder("Cannot update primary key property '").append(realmReference.className).append('.')
                stringBuilder.append(propertyInfo.name).append('\'')
                throw IllegalArgumentException(stringBuilder.toString())
            }

            // Allocated only after the primary key check has passed, so the rejecting path has
            // nothing to free.
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                // boxedValue is the Long epgTimeOffset, so control reaches the last branch, which
                // writes that value.
                when (boxedValue) {
                    is String -> {
                        val value1 = allocator.k(boxedValue)
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                    is ByteArray -> {
                        val value1 = allocator.c(boxedValue)
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                    else -> {
                        val value1 = allocator.h(epgTimeOffset)
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                }
            } finally {
                // Runs whether realm_set_value returns or throws, so the values taken from the
                // allocator for this write never outlive the call.
                allocator.g()
            }
        }
    }
}
