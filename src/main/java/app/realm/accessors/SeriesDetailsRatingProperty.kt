/*
 * Reads and writes the nullable Double rating of RealmSeriesDetails through get and f. Both paths
 * branch on the object's reference. Without one, the Kotlin field is used directly. With one, the
 * getter reads the native value and its type code, returning null for the null type and otherwise
 * the value's double field. The setter validates the reference, refuses a write to the primary
 * key, and then picks how to build the native value from the runtime type of the rating. The
 * chosen value goes to realm_set_value, and the allocator behind it is released in finally.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeriesDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.Timestamp
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import realmschema.ClassInfo
import realmschema.PropertyInfo
import realmvalues.NativeValueAccess

object SeriesDetailsRatingProperty : kotlin.jvm.internal.n_2(RealmSeriesDetails::class.java, "rating", "getRating()Ljava/lang/Double;") {

    override fun get(receiver: Any?): Any? {
        val obj = receiver as RealmSeriesDetails

        val realmReference = obj.objectReference
        // For example, an object without a reference holding 8.5 returns 8.5 without any native
        // access.
        return if (realmReference == null) {
            obj.rating
        } else {
            // The key is resolved from the property name on every read.
            val propertyKey: Long = realmReference.classInfo.getPropertyOrThrow("rating").key
            val objectPointer = realmReference.objectPointer
            val value: realm_value_t = NativeValueAccess.allocateValue(objectPointer, "obj")
            val ptr = (objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val ptr2 = ptr
            val valueConst = o0_2.a
            // The type code drives the result: equal to the native null type gives null, anything
            // else reads dnum from the same value, so a stored 7.25 comes back as 7.25.
            val realmValueT: Int = NativeValueAccess.readValueType(value, ptr2, propertyKey, value)
            val isNull = realmValueT == ValueType.RLM_TYPE_NULL.nativeValue
            val value1: realm_value_t? = if (isNull) null else value
            // The double field is read only when the type code is not the null type; otherwise the
            // safe call yields null.
            value1?.dnum
        }
    }

    override fun f(receiver: Any?, value: Any?) {
        receiver as RealmSeriesDetails
        // Only a Double or null passes this cast; an Int 4 fails with ClassCastException while 4.0
        // is accepted, unlike the date setters, which take any Number.
        val rating = value as Double?

        val realmReference = receiver.objectReference
        // Without a reference the nullable field is assigned, including null, and nothing native
        // runs.
        if (realmReference == null) {
            receiver.rating = rating
        } else {
            // Checked before the key lookup, so a failing reference throws with nothing written.
            realmReference.checkValid()
            val propertyKey: Long = realmReference.propertyInfoOrThrow("rating").key
            val classInfo: ClassInfo = realmReference.classInfo
            val primaryKey: PropertyInfo? = classInfo.primaryKeyProperty
            var propertyKey2: s? = null
            if (primaryKey != null) {
                propertyKey2 = s(primaryKey.key)
            }
            // Only a class that has a primary key can reach the throw; its message quotes the
            // class name, a dot and the primary key property's name, and no allocator exists yet
            // at that point.
            if (propertyKey2 != null && s.a(propertyKey, propertyKey2)) {
                val propertyInfo: PropertyInfo = classInfo.getPropertyByKey(propertyKey2.a)!!
                val stringBuilder: StringBuilder = StringBuilder("Cannot update primary key property '").append(realmReference.className).append('.')
                stringBuilder.append(propertyInfo.name).append('\'')
                throw IllegalArgumentException(stringBuilder.toString())
            }

            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                // Widened to Any? so the when below can branch on the value's runtime type; the
                // cases are tried in order and the first match builds the native value.
                val boxedValue: Any? = rating
                when (boxedValue) {
                    // A null rating is matched here first and writes a value built with no
                    // argument, so the field is cleared in storage rather than skipped.
                    null -> {
                        val value1 = allocator.i()
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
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
                    is Long -> {
                        val value1 = allocator.h(boxedValue)
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                    is Boolean -> {
                        val value1 = allocator.b(boxedValue)
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                    is Timestamp -> {
                        val value1 = allocator.l(boxedValue)
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                    is Float -> {
                        val value1 = allocator.f(boxedValue)
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                    else -> {
                        // A non-null Double matches none of the typed cases above, so it arrives
                        // here and the value is built from rating, for example 9.0.
                        val value1 = allocator.e(rating)
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                }
            } finally {
                // Allocator buffers are freed after the set, also when it throws.
                allocator.g()
            }
        }
    }
}
