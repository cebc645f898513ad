/*
 * Reads and writes the nullable Long num of a RealmEpisode. It uses the plain field when
 * realmReference is null and the stored Realm object otherwise. A managed write checks validity,
 * resolves the column key and throws IllegalArgumentException if that column is the primary key.
 * It then chooses a native value by the runtime type of the boxed number and hands it to
 * realmcJNI.realm_set_value, releasing the allocator in a finally block. A managed read fills a
 * native holder from the object pointer and returns null when the stored type tag is
 * RLM_TYPE_NULL, or the integer otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess
import schema.ClassInfo
import schema.PropertyInfo

/**
 * Property reference for [RealmEpisode.num].
 * When the episode is managed, reads and writes go to the stored Realm object.
 */
public object EpisodeNumProperty : n_2(RealmEpisode::class.java, "num", "getNum()Ljava/lang/Long;") {


	override public fun f(receiver: Any?, value: Any?) {
		val episode = receiver as RealmEpisode
		// The value is cast to Long?, so an Int or another Number type throws ClassCastException
		// here rather than being converted.
		val num = value as Long?
		val ref = episode.realmReference
		if (ref == null) {
			episode.num = num
		} else {
			ref.checkValid()
			val _stringKey = ref.propertyInfoOrThrow("num").key
			val currentInfo: ClassInfo = ref.metadata
			val primaryKey: PropertyInfo? = currentInfo.primaryKey
			val primaryKeyPropertyKey: PropertyKey? = primaryKey?.let { info -> 
				PropertyKey(info.key)
			}
			
			val key = PropertyKey(_stringKey)
			// This compares the column key of num with the primary key column; if they are equal,
			// the write stops before any native value is built.
			if (primaryKeyPropertyKey != null && key == primaryKeyPropertyKey) {
				val propertyName: String = currentInfo.getPropertyByKey(primaryKeyPropertyKey.key)!!.name
				// The message takes the class name from the reference and the property name from
				// the schema entry found by the primary key's key.
				throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${propertyName}'")
			}
			val allocator = io.realm.kotlin.internal.interop.n_2()
			try {
 			val objectPointer = ref.objectPointer
 			// Boxing to Any? lets the checks below test against String and ByteArray; for num = 5L
 			// only the last branch runs.
 			val boxed: Any? = num
 			// The String and ByteArray branches cannot match a Long value
 			if (boxed == null) {
 				val realmValue = allocator.i()
 				val pointer = (objectPointer as LongPointerWrapper<*>).ptr
 				// Reads the interop class's static state before the native call
 				io.realm.kotlin.internal.interop.o0_2.a
 				realmcJNI.realm_set_value(pointer, _stringKey, realm_value_t.getCPtr(realmValue), realmValue, false)
 			} else if (boxed is String) {
 				val realmValue = allocator.k(boxed)
 				val pointer = (objectPointer as LongPointerWrapper<*>).ptr
 				io.realm.kotlin.internal.interop.o0_2.a
 				realmcJNI.realm_set_value(pointer, _stringKey, realm_value_t.getCPtr(realmValue), realmValue, false)
 			} else if (boxed is ByteArray) {
 				val realmValue = allocator.c(boxed)
 				val pointer = (objectPointer as LongPointerWrapper<*>).ptr
 				io.realm.kotlin.internal.interop.o0_2.a
 				realmcJNI.realm_set_value(pointer, _stringKey, realm_value_t.getCPtr(realmValue), realmValue, false)
 			} else {
 				// num is non-null here because null went to the first branch, so a value such as
 				// 42L is passed to h as it is.
 				val realmValue = allocator.h(num)
 				val pointer = (objectPointer as LongPointerWrapper<*>).ptr
 				io.realm.kotlin.internal.interop.o0_2.a
 				realmcJNI.realm_set_value(pointer, _stringKey, realm_value_t.getCPtr(realmValue), realmValue, false)
 			}
			} finally {
 			// Frees the allocator's values after the write, also when the native call throws.
 			allocator.g()
			}
		}
	}

	override public fun get(receiver: Any?): Any? {
		val episode = receiver as RealmEpisode
		val ref = episode.realmReference
		
		return if (ref == null) {
			episode.num
		} else {
			val key = ref.metadata.getPropertyByName("num").key
			val objectPointer = ref.objectPointer
			val realmValue = NativeValueAccess.createValue(objectPointer, "obj")
			val pointer = (objectPointer as LongPointerWrapper<*>).ptr
			io.realm.kotlin.internal.interop.o0_2.a
			// A stored null comes back as RLM_TYPE_NULL
			val result: realm_value_t? = if (NativeValueAccess.readValueType(realmValue, pointer, key, realmValue) == ValueType.RLM_TYPE_NULL.nativeValue) {
				null
			} else {
				realmValue
			}
			// integer is read only when the tag is not RLM_TYPE_NULL, so a missing episode number
			// comes back as null rather than 0.
			result?.integer
		}
	}

}
