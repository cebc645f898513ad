/*
 * Writes and reads the non-null Boolean isSeriesHistoryEnabled property of RealmProfile. When
 * there is no realmObjectReference, f stores the value in the Kotlin field. Otherwise it writes
 * the native "isSeriesHistoryEnabled" column, after the validity and primary key checks, inside a
 * try/finally around the allocator. get returns the profile's property directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2

/**
 * The descriptor "isSeriesHistoryEnabled()Z" names an is-prefixed getter that returns a primitive
 * boolean, so this property is not nullable.
 */
public object ProfileSeriesHistoryAccessor : n_2(RealmProfile::class.java, "isSeriesHistoryEnabled", "isSeriesHistoryEnabled()Z") {
  public override fun f(receiver: Any?, value: Any?) {
    val profile = receiver as RealmProfile
    // The cast is to non-null Boolean, so a null value throws NullPointerException here instead of
    // being written.
    val enabled = value as Boolean
    val realmObjectReference = profile.realmObjectReference
    if (realmObjectReference == null) {
      profile.isSeriesHistoryEnabled = enabled
    } else {
      // The value is boxed to Any before checkValid, and the chain below tests it as String,
      // ByteArray and Long before the Boolean cast.
      val id: Any = enabled
      realmObjectReference.checkValid()
      val columnKey: Long = realmObjectReference.findProperty("isSeriesHistoryEnabled").key
      val classInfo = realmObjectReference.classInfo
      val primaryKey = classInfo.primaryKey
      val primaryKeyKey = if (primaryKey != null) s(primaryKey.key) else null
      // The primary key of a managed object cannot be changed
      if (primaryKeyKey != null && s.a(columnKey, primaryKeyKey)) {
        val property = classInfo.propertyByKey(primaryKeyKey.a)!!
        throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${property.name}'")
      }
      val allocator = io.realm.kotlin.internal.interop.n_2()
      try {
        val pointer = realmObjectReference.objectPointer
        // There is no null branch, because the cast above already required a non-null value.
        if (id is String) {
          val realmValue: realm_value_t = allocator.k(id)
          realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
        } else {
          if (id is ByteArray) {
            val realmValue: realm_value_t = allocator.c(id)
            realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
          } else {
            if (id is Long) {
              val realmValue: realm_value_t = allocator.h(id)
              realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
            } else {
              // Both true and false fail the three earlier tests and reach this cast, which
              // succeeds for any value built from enabled.
              val realmValue: realm_value_t = allocator.b(id as Boolean)
              realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
            }
          }
        }
      } finally {
        // Runs once the write has been attempted, whether it succeeded or threw.
        allocator.g()
      }
    }
  }

  public override operator fun `get`(receiver: Any?): Any? {
    // Reads the property without the managed or unmanaged branch that f uses.
    return (receiver as RealmProfile).isSeriesHistoryEnabled
  }
}
