/*
 * Reads and writes the nullable genres string of RealmMovieDetails through get and f. Both start
 * from the object's reference: without one they use the Kotlin field, and with one they go to
 * native storage. The getter fetches the native value together with its type code and turns a null
 * type into a Kotlin null. The setter checks the reference and guards the primary key. It then
 * writes either a null value or a string value through an allocator that is released in finally.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import realmschema.ClassInfo
import realmschema.PropertyInfo
import realmvalues.NativeValueAccess

object MovieGenresProperty : kotlin.jvm.internal.n_2(RealmMovieDetails::class.java, "genres", "getGenres()Ljava/lang/String;") {

    override fun get(receiver: Any?): Any? {
        val obj = receiver as RealmMovieDetails

        val realmReference = obj.objectReference
        // For example, an object without a reference whose field holds "Drama" returns "Drama"
        // without any native access.
        return if (realmReference == null) {
            obj.genres
        } else {
            // The key is looked up by property name on every read, not cached in this object.
            val propertyKey: Long = realmReference.classInfo.getPropertyOrThrow("genres").key
            val objectPointer = realmReference.objectPointer
            val value: realm_value_t = NativeValueAccess.allocateValue(objectPointer, "obj")
            val ptr = (objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val ptr2 = ptr
            val valueConst = o0_2.a
            // The returned type code decides the result: a match with the native null type gives
            // null; otherwise the string field of the same value is read, so a stored "Comedy"
            // comes back as "Comedy".
            val realmValueT: Int = NativeValueAccess.readValueType(value, ptr2, propertyKey, value)
            val isNull = realmValueT == ValueType.RLM_TYPE_NULL.nativeValue
            val value1: realm_value_t? = if (isNull) null else value
            value1?.string
        }
    }

    override fun f(receiver: Any?, value: Any?) {
        receiver as RealmMovieDetails
        // Unlike the date setters, null passes this cast and is handled as its own case below; a
        // non-string value fails with ClassCastException.
        val genres = value as String?

        val realmReference = receiver.objectReference
        if (realmReference == null) {
            receiver.genres = genres
        } else {
            // Checked first, so a failing reference throws before any key lookup or native write.
            realmReference.checkValid()
            val propertyKey: Long = realmReference.propertyInfoOrThrow("genres").key
            val classInfo: ClassInfo = realmReference.classInfo
            val primaryKey: PropertyInfo? = classInfo.primaryKeyProperty
            var propertyKey2: s? = null
            if (primaryKey != null) {
                propertyKey2 = s(primaryKey.key)
            }
            // Only a class that has a primary key can reach the throw; the message quotes the
            // class name, a dot and that key property's name.
            if (propertyKey2 != null && s.a(propertyKey, propertyKey2)) {
                val propertyInfo: PropertyInfo = classInfo.getPropertyByKey(propertyKey2.a)!!
                val stringBuilder: StringBuilder = StringBuilder("Cannot update primary key property '").append(realmReference.className).append('.')
                stringBuilder.append(propertyInfo.name).append('\'')
                throw IllegalArgumentException(stringBuilder.toString())
            }

            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                // A null genres takes the first branch, whose value is built with no argument; any
                // non-null string takes the second, which is built from the string itself.
                when (genres) {
                    null -> {
                        val value1 = allocator.i()
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                    else -> {
                        val value1 = allocator.k(genres)
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                }
            } finally {
                // Allocated native values are freed after the write, also when it throws.
                allocator.g()
            }
        }
    }
}
