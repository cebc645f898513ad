/*
 * Reads and writes the nullable logo string of a RealmMovieDetails. It uses the plain field for an
 * unmanaged object and the stored Realm object when realmReference is set. A managed write checks
 * validity, looks up the column key, rejects the primary key column and builds a native value. The
 * value is null or a string depending on logo, and it goes to realmcJNI.realm_set_value inside
 * try/finally. A managed read fills a native holder over the object pointer and returns null for a
 * stored null, otherwise the string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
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
 * Property reference for [RealmMovieDetails.logo].
 * When the details are managed, reads and writes go to the stored Realm object.
 */
public object LogoProperty : n_2(RealmMovieDetails::class.java, "logo", "getLogo()Ljava/lang/String;") {


	override public fun f(receiver: Any?, value: Any?) {
		val details = receiver as RealmMovieDetails
		// value as String? throws ClassCastException for any argument that is neither null nor a
		// String.
		val logo = value as String?
		val ref = details.realmReference
		if (ref == null) {
			details.logo = logo
		} else {
			ref.checkValid()
			val _stringKey = ref.propertyInfoOrThrow("logo").key
			val currentInfo: ClassInfo = ref.metadata
			val primaryKey: PropertyInfo? = currentInfo.primaryKey
			val primaryKeyPropertyKey: PropertyKey? = primaryKey?.let { info -> 
				PropertyKey(info.key)
			}
			
			val key = PropertyKey(_stringKey)
			// The guard runs before the allocator exists, so an attempt to write the primary key
			// leaves no native values to release.
			if (primaryKeyPropertyKey != null && key == primaryKeyPropertyKey) {
				val propertyName: String = currentInfo.getPropertyByKey(primaryKeyPropertyKey.key)!!.name
				throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${propertyName}'")
			}
			val allocator = io.realm.kotlin.internal.interop.n_2()
			try {
 			val objectPointer = ref.objectPointer
 			// A null logo is written through its own branch instead of being handed to k.
 			if (logo == null) {
 				val realmValue = allocator.i()
 				val pointer = (objectPointer as LongPointerWrapper<*>).ptr
 				// Reads the interop class's static state before the native call
 				io.realm.kotlin.internal.interop.o0_2.a
 				realmcJNI.realm_set_value(pointer, _stringKey, realm_value_t.getCPtr(realmValue), realmValue, false)
 			} else {
 				val realmValue = allocator.k(logo)
 				val pointer = (objectPointer as LongPointerWrapper<*>).ptr
 				io.realm.kotlin.internal.interop.o0_2.a
 				realmcJNI.realm_set_value(pointer, _stringKey, realm_value_t.getCPtr(realmValue), realmValue, false)
 			}
			} finally {
 			// Frees the native values after the write, also when the native call throws.
 			allocator.g()
			}
		}
	}

	override public fun get(receiver: Any?): Any? {
		val details = receiver as RealmMovieDetails
		val ref = details.realmReference
		
		return if (ref == null) {
			details.logo
		} else {
			// The column key comes from getPropertyByName on the metadata, and no checkValid call
			// comes before this read.
			val key = ref.metadata.getPropertyByName("logo").key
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
			// The string is taken only when the tag was not RLM_TYPE_NULL; otherwise result is
			// null and the getter returns null.
			result?.string
		}
	}

}
