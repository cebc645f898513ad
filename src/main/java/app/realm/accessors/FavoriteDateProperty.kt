/*
 * Reads and writes the date of a RealmFavorite through get and f, with the base built from the
 * class, the property name and a JVM getter signature whose trailing J marks a long. Reading goes
 * straight through the object's own date getter. Writing turns the incoming number into a Long. An
 * object without a reference just stores it in its field. An object with a reference has that
 * reference checked, is refused if the property is the primary key, and has the value handed to
 * realm_set_value through an allocator that lives only for that one write.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmFavorite
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import realmschema.ClassInfo
import realmschema.PropertyInfo

object FavoriteDateProperty : kotlin.jvm.internal.n_2(RealmFavorite::class.java, "date", "getDate()J") {

    /**
     * Returns the stored long boxed as Long; a receiver of any other type fails the cast with
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFavorite).date
    }

    override fun f(receiver: Any?, value: Any?) {
        val obj = receiver as RealmFavorite
        // Any Number is accepted and narrowed by toLong, so an Int 5 becomes 5L and a Double 3.9
        // becomes 3; a null value fails the cast before anything is written.
        val date = (value as Number).toLong()

        val realmReference = obj.objectReference
        // With no reference only the Kotlin field changes and no native call is made.
        if (realmReference == null) {
            obj.date = date
        } else {
            val boxedValue: Any = date
            // Runs before the key lookup and the write, so if it throws the stored date is left
            // unchanged.
            realmReference.checkValid()
            val propertyKey: Long = realmReference.propertyInfoOrThrow("date").key
            val classInfo: ClassInfo = realmReference.classInfo
            val primaryKey: PropertyInfo? = classInfo.primaryKeyProperty
            var propertyKey2: s? = null
            if (primaryKey != null) {
                propertyKey2 = s(primaryKey.key)
            }
            // The write is refused only when the class has a primary key and the check of that key
            // against propertyKey holds; the message is the class name, a dot and the primary key
            // property's name, quoted.
            if (propertyKey2 != null && s.a(propertyKey, propertyKey2)) {
                val propertyInfo: PropertyInfo = classInfo.getPropertyByKey(propertyKey2.a)!!
                val stringBuilder: StringBuilder = StringBuilder("Cannot update primary key property '").append(realmReference.className).append('.')
                stringBuilder.append(propertyInfo.name).append('\'')
                throw IllegalArgumentException(stringBuilder.toString())
            }

            // Created after the primary key check, so a refused write allocates nothing and needs
            // no cleanup.
            val allocator = io.realm.kotlin.internal.interop.n_2()
            try {
                // boxedValue always holds a Long here, so the last branch is the one taken, and it
                // writes date.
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
                // Native values from the allocator are released once realm_set_value has copied
                // them, and also when the set throws.
                allocator.g()
            }
        }
    }
}
