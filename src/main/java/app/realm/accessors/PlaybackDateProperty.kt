/*
 * Reads and writes the long date of RealmPlayback through get and f. The getter delegates to the
 * object's own date property. The setter first converts its argument to Long. Without a reference
 * it assigns the field. With a reference it validates it, refuses a write to the primary key, and
 * passes the value to realm_set_value through a per-call allocator freed in finally.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmPlayback
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import realmschema.ClassInfo
import realmschema.PropertyInfo

object PlaybackDateProperty : kotlin.jvm.internal.n_2(RealmPlayback::class.java, "date", "getDate()J") {

    override fun get(receiver: Any?): Any? {
        // The date comes back boxed as Long; a receiver of another type fails the cast.
        return (receiver as RealmPlayback).date
    }

    override fun f(receiver: Any?, value: Any?) {
        val obj = receiver as RealmPlayback
        // Each Number subtype is accepted and truncated by toLong, for example 42 as Int gives 42L
        // and 7.8 gives 7; null or a non-number fails the cast.
        val date = (value as Number).toLong()

        val realmReference = obj.objectReference
        // A missing reference means only the Kotlin field is set and the native layer is never
        // called.
        if (realmReference == null) {
            obj.date = date
        } else {
            val boxedValue: Any = date
            // Validation comes first, so a throw here leaves the stored date as it was.
            realmReference.checkValid()
            val propertyKey: Long = realmReference.propertyInfoOrThrow("date").key
            val classInfo: ClassInfo = realmReference.classInfo
            val primaryKey: PropertyInfo? = classInfo.primaryKeyProperty
            var propertyKey2: s? = null
            if (primaryKey != null) {
                propertyKey2 = s(primaryKey.key)
            }
            // The IllegalArgumentException is raised only for a class with a primary key whose
            // check against propertyKey holds, and it happens before any allocation.
            if (propertyKey2 != null && s.a(propertyKey, propertyKey2)) {
                val propertyInfo: PropertyInfo = classInfo.getPropertyByKey(propertyKey2.a)!!
                val stringBuilder: StringBuilder = StringBuilder("Cannot update primary key property '").append(realmReference.className).append('.')
                stringBuilder.append(propertyInfo.name).append('\'')
                throw IllegalArgumentException(stringBuilder.toString())
            }

            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                // Since boxedValue is the Long date, the final branch is the one that runs.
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
                        val value1 = allocator.h(date)
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                }
            } finally {
                // Freed in finally so the allocator's values are released both after a normal
                // write and after realm_set_value throws.
                allocator.g()
            }
        }
    }
}
