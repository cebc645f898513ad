@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmCategory
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import schema.ClassInfo
import schema.PropertyInfo

/**
 * Property reference for [RealmCategory.type].
 * When the category is managed, writes go to the stored Realm object as a long.
 */
public object TypeProperty : n_2(RealmCategory::class.java, "type", "getType()I") {


	override public fun f(receiver: Any?, value: Any?) {
		val category = receiver as RealmCategory
		// The Number is narrowed to Int first, so a Long such as 4294967297 arrives as 1 before it
		// is widened again for storage.
		val intValue = (value as Number).toInt()
		val ref = category.realmReference
		if (ref == null) {
			category.type = intValue
		} else {
			// Stored as a long; the Int widens without loss.
			val longValue = intValue.toLong()
			val boxed: Any = longValue
			ref.checkValid()
			val _stringKey = ref.propertyInfoOrThrow("type").key
			val currentInfo: ClassInfo = ref.metadata
			val primaryKey: PropertyInfo? = currentInfo.primaryKey
			val primaryKeyPropertyKey: PropertyKey? = primaryKey?.let { info -> 
				PropertyKey(info.key)
			}
			
			val key = PropertyKey(_stringKey)
			// A primary key of a stored object may not be changed; checked before allocation.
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
 			// Frees the native values once the write is done, also when the native call
 			// throws.
 			allocator.g()
			}
		}
	}

	/**
	 * Reads only the plain field, even when the category is managed.
	 */
	override public fun get(receiver: Any?): Any? = (receiver as RealmCategory).type

}
