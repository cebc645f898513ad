/*
 * Exposes the expirationDate Long? property of RealmProfile for writing and reading. When
 * realmObjectReference is null, the setter f writes to the Kotlin field. Otherwise it writes the
 * native "expirationDate" column after checking validity and refusing the primary key column, with
 * the allocation step closed in a finally block. The getter has no such split and simply returns
 * the profile's expirationDate property.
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
 * The getter's JVM descriptor has a boxed java.lang.Long return, matching the nullable Long
 * accepted by f.
 */
public object ProfileExpirationDateAccessor : n_2(RealmProfile::class.java, "expirationDate", "getExpirationDate()Ljava/lang/Long;") {
  public override fun f(receiver: Any?, value: Any?) {
    val profile = receiver as RealmProfile
    // Passing an Int such as 0 instead of 0L fails here, since a boxed Integer is not a Long.
    val expirationDate = value as Long?
    val realmObjectReference = profile.realmObjectReference
    if (realmObjectReference == null) {
      profile.expirationDate = expirationDate
    } else {
      realmObjectReference.checkValid()
      val columnKey: Long = realmObjectReference.findProperty("expirationDate").key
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
        // Held as Any?, the value can be tested against String and ByteArray before the Long cast.
        val id: Any? = expirationDate
        if (id == null) {
          val realmValue: realm_value_t = allocator.i()
          realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
        } else {
          if (id is String) {
            val realmValue: realm_value_t = allocator.k(id)
            realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
          } else {
            if (id is ByteArray) {
              val realmValue: realm_value_t = allocator.c(id)
              realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
            } else {
              // A non-null Long such as 42L fails both type tests above and arrives here, where
              // the cast succeeds.
              val realmValue: realm_value_t = allocator.h(id as Long)
              realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
            }
          }
        }
      } finally {
        // Always reached after the write attempt, including when the cast or the native call
        // throws.
        allocator.g()
      }
    }
  }

  public override operator fun `get`(receiver: Any?): Any? {
    // Unlike f, this makes no realmObjectReference check; whatever the expirationDate property
    // returns is passed back as is.
    return (receiver as RealmProfile).expirationDate
  }
}
