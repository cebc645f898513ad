/*
 * Gives read and write access to the nullable tmdb_id of a RealmSeries. get always reads the
 * Kotlin property directly. The setter branches on objectReference. When there is none, the plain
 * field takes the value. When there is one, the setter validates the reference, resolves the
 * property key for "tmdb_id" by name, and checks it against the class's primary-key property. If
 * that check holds, it throws IllegalArgumentException; otherwise it passes the value to
 * realm_set_value through a temporary allocator that is released afterwards.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeries
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import realmschema.ClassInfo
import realmschema.PropertyInfo

object SeriesTmdbIdProperty : kotlin.jvm.internal.n_2(RealmSeries::class.java, "tmdb_id", "getTmdb_id()Ljava/lang/Long;") {

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmSeries).tmdb_id
    }

    override fun f(receiver: Any?, value: Any?) {
        val obj = receiver as RealmSeries
        val tmdbId = value as Long?

        val realmReference = obj.objectReference
        // With no object reference the value lives only on the field, so it is assigned directly.
        if (realmReference == null) {
            obj.tmdb_id = tmdbId
        } else {
            // Validity is checked first, before the key lookup and the native write.
            realmReference.checkValid()
            val propertyKey: Long = realmReference.propertyInfoOrThrow("tmdb_id").key
            val classInfo: ClassInfo = realmReference.classInfo
            // A class without a primary-key property leaves propertyKey2 null and skips the
            // rejection below.
            val primaryKey: PropertyInfo? = classInfo.primaryKeyProperty
            var propertyKey2: s? = null
            if (primaryKey != null) {
                propertyKey2 = s(primaryKey.key)
            }
            // When this test holds, the message names the class and the primary-key property, in
            // the form Cannot update primary key property 'Class.name'.
            if (propertyKey2 != null && s.a(propertyKey, propertyKey2)) {
                // getPropertyByKey must find the key, or the !! throws NullPointerException before
                // the message is built.
                val propertyInfo: PropertyInfo = classInfo.getPropertyByKey(propertyKey2.a)!!
                val stringBuilder: StringBuilder = StringBuilder("Cannot update primary key property '").append(realmReference.className).append('.')
                stringBuilder.append(propertyInfo.name).append('\'')
                throw IllegalArgumentException(stringBuilder.toString())
            }

            // Every native value below is built from this allocator; the finally block releases it
            // even when realm_set_value throws.
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                val boxedValue: Any? = tmdbId
                // Branches on the runtime type of the boxed value; a non-null Long falls through
                // to the else branch.
                when (boxedValue) {
                    // Null takes its own branch, since there is no Long to hand to allocator.h.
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
                    else -> {
                        val value1 = allocator.h(tmdbId)
                        val ptr = (realmReference.objectPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                        val ptr2 = ptr
                        val valueConst = o0_2.a
                        realmcJNI.realm_set_value(ptr2, propertyKey, realm_value_t.b(value1), value1, false)
                    }
                }
            } finally {
                // Runs after every branch, including when a branch fails.
                allocator.g()
            }
        }
    }
}
