/*
 * Reads and writes the non-null Long category_id of a RealmMovie. The setter takes any Number and
 * narrows it with toLong. It then writes either to the plain field or, for a managed movie,
 * through a validity check, a primary key guard and a native realm_set_value call wrapped in
 * try/finally. The getter returns the Kotlin field, with no native read even when the movie is
 * managed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovie
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import schema.ClassInfo
import schema.PropertyInfo

/**
 * Property reference for [RealmMovie.category_id].
 * When the movie is managed, writes go to the stored Realm object.
 */
public object MovieCategoryIdProperty : n_2(RealmMovie::class.java, "category_id", "getCategory_id()J") {


	override public fun f(receiver: Any?, value: Any?) {
		val movie = receiver as RealmMovie
		// Any Number is accepted: a Double such as 3.9 becomes 3 through toLong, and a null value
		// fails the cast before any write.
		val longValue = (value as Number).toLong()
		val ref = movie.realmReference
		if (ref == null) {
			movie.category_id = longValue
		} else {
			// longValue is boxed so the String and ByteArray checks can be written; for a managed
			// movie the final branch is the one taken.
			val boxed: Any = longValue
			ref.checkValid()
			val _stringKey = ref.propertyInfoOrThrow("category_id").key
			val currentInfo: ClassInfo = ref.metadata
			val primaryKey: PropertyInfo? = currentInfo.primaryKey
			val primaryKeyPropertyKey: PropertyKey? = primaryKey?.let { info -> 
				PropertyKey(info.key)
			}
			
			val key = PropertyKey(_stringKey)
			// Writing category_id is rejected only when its column key equals the primary key
			// column key of the class.
			if (primaryKeyPropertyKey != null && key == primaryKeyPropertyKey) {
				val propertyName: String = currentInfo.getPropertyByKey(primaryKeyPropertyKey.key)!!.name
				throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${propertyName}'")
			}
			val allocator = io.realm.kotlin.internal.interop.n_2()
			try {
 			val objectPointer = ref.objectPointer
 			// The String and ByteArray branches cannot match a Long value
 			if (boxed is String) {
 				val realmValue = allocator.k(boxed)
 				val pointer = (objectPointer as LongPointerWrapper<*>).ptr
 				// Reads the interop class's static state before the native call
 				io.realm.kotlin.internal.interop.o0_2.a
 				realmcJNI.realm_set_value(pointer, _stringKey, realm_value_t.getCPtr(realmValue), realmValue, false)
 			} else if (boxed is ByteArray) {
 				val realmValue = allocator.c(boxed)
 				val pointer = (objectPointer as LongPointerWrapper<*>).ptr
 				io.realm.kotlin.internal.interop.o0_2.a
 				realmcJNI.realm_set_value(pointer, _stringKey, realm_value_t.getCPtr(realmValue), realmValue, false)
 			} else {
 				val realmValue = allocator.h(longValue)
 				val pointer = (objectPointer as LongPointerWrapper<*>).ptr
 				io.realm.kotlin.internal.interop.o0_2.a
 				realmcJNI.realm_set_value(pointer, _stringKey, realm_value_t.getCPtr(realmValue), realmValue, false)
 			}
			} finally {
 			// Releases the allocator's values after the write, also when the native call
 			// throws.
 			allocator.g()
			}
		}
	}

	/**
	 * The field is read for managed and unmanaged movies alike, so this getter does not go through
	 * the native object.
	 */
	override public fun get(receiver: Any?): Any? = (receiver as RealmMovie).category_id

}
