/*
 * Reads and writes the nullable casting string of a RealmSeriesDetails. When realmReference is
 * null it uses the plain Kotlin field; otherwise it works on the stored Realm object. A managed
 * write checks validity, resolves the column key by name and refuses to touch the primary key
 * column. It then passes a native value to realmcJNI.realm_set_value, with the allocator released
 * in a finally block. A managed read fills a native holder from the object pointer and turns a
 * null type tag into Kotlin null before taking the string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeriesDetails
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
 * Property reference for [RealmSeriesDetails.casting].
 * When the details are managed, reads and writes go to the stored Realm object.
 */
public object CastingProperty : n_2(RealmSeriesDetails::class.java, "casting", "getCasting()Ljava/lang/String;") {


	override public fun f(receiver: Any?, value: Any?) {
		val details = receiver as RealmSeriesDetails
		val casting = value as String?
		val ref = details.realmReference
		// A null reference means the object is not managed, so the value goes to the field and no
		// native code runs.
		if (ref == null) {
			details.casting = casting
		} else {
			ref.checkValid()
			// propertyInfoOrThrow looks the column up by name, so a schema without casting fails
			// here before anything is allocated.
			val _stringKey = ref.propertyInfoOrThrow("casting").key
			val currentInfo: ClassInfo = ref.metadata
			val primaryKey: PropertyInfo? = currentInfo.primaryKey
			val primaryKeyPropertyKey: PropertyKey? = primaryKey?.let { info -> 
				PropertyKey(info.key)
			}
			
			val key = PropertyKey(_stringKey)
			// When the schema has no primary key, primaryKeyPropertyKey is null and the guard is
			// skipped; otherwise writing to that column throws.
			if (primaryKeyPropertyKey != null && key == primaryKeyPropertyKey) {
				val propertyName: String = currentInfo.getPropertyByKey(primaryKeyPropertyKey.key)!!.name
				throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${propertyName}'")
			}
			// The allocator is created after the primary key guard, so a rejected write allocates
			// nothing.
			val allocator = io.realm.kotlin.internal.interop.n_2()
			try {
 			val objectPointer = ref.objectPointer
 			// A null casting takes its own branch, so only a non-null string reaches k.
 			if (casting == null) {
 				val realmValue = allocator.i()
 				val pointer = (objectPointer as LongPointerWrapper<*>).ptr
 				// Reads the interop class's static state before the native call
 				io.realm.kotlin.internal.interop.o0_2.a
 				realmcJNI.realm_set_value(pointer, _stringKey, realm_value_t.getCPtr(realmValue), realmValue, false)
 			} else {
 				val realmValue = allocator.k(casting)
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
		val details = receiver as RealmSeriesDetails
		val ref = details.realmReference
		
		return if (ref == null) {
			details.casting
		} else {
			val key = ref.metadata.getPropertyByName("casting").key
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
			// The string is read from the same holder that readValueType filled, and only when the
			// tag was not RLM_TYPE_NULL.
			result?.string
		}
	}

}
