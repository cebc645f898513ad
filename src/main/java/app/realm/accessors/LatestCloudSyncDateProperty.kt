@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import schema.ClassInfo
import schema.PropertyInfo

/**
 * Property reference for [RealmProfile.latest_cloud_sync_date].
 * When the profile is managed, writes go to the stored Realm object.
 */
public object LatestCloudSyncDateProperty : n_2(RealmProfile::class.java, "latest_cloud_sync_date", "getLatest_cloud_sync_date()J") {


	/**
	 * Unmanaged profiles (no realm reference) keep the value in the plain field; managed ones
	 * write through to the stored object. A non-Number value fails the cast before anything is
	 * written.
	 */
	override public fun f(receiver: Any?, value: Any?) {
		val profile = receiver as RealmProfile
		val longValue = (value as Number).toLong()
		val ref = profile.realmReference
		if (ref == null) {
			profile.latest_cloud_sync_date = longValue
		} else {
			val boxed: Any = longValue
			ref.checkValid()
			// Throws if the stored schema has no such property, so a schema mismatch fails before
			// any native allocation.
			val _stringKey = ref.propertyInfoOrThrow("latest_cloud_sync_date").key
			val currentInfo: ClassInfo = ref.metadata
			val primaryKey: PropertyInfo? = currentInfo.primaryKey
			val primaryKeyPropertyKey: PropertyKey? = primaryKey?.let { info -> 
				PropertyKey(info.key)
			}
			
			val key = PropertyKey(_stringKey)
			// The primary key of a stored object may not be rewritten; the check runs before
			// allocation so nothing needs releasing on this path.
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
 			// Releases the values built by the allocator once the native write returns. It is in a
 			// finally block, so a throwing native call does not skip it.
 			allocator.g()
			}
		}
	}

	/**
	 * Reads only the plain field, even when the profile is managed.
	 */
	override public fun get(receiver: Any?): Any? = (receiver as RealmProfile).latest_cloud_sync_date

}
