/*
 * Reads and writes the Boolean useCustomEpgUrl of a RealmProfile through the Kotlin mutable
 * property-reference interface. set assigns the field when the object has no objectReference.
 * Otherwise it validates the reference, throws if s.a matches the column with the primary-key
 * column, and writes through realm_set_value after choosing an allocator call by the value's
 * runtime type. get returns the field alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.MutablePropertyReference1Impl
import messages.ErrorMessages

/**
 * "getUseCustomEpgUrl()Z" describes a getter returning a primitive boolean.
 */
public object ProfileUseCustomEpgUrlProperty : MutablePropertyReference1Impl(RealmProfile::class.java, "useCustomEpgUrl", "getUseCustomEpgUrl()Z", 0) {
  override fun set(receiver: Any?, `value`: Any?): Unit {
    val obj = receiver as RealmProfile
    // Only a non-null Boolean passes this cast. A null or, say, the Int 1 fails here, before any
    // native work.
    var x = value as Boolean
    val realm_reference = obj.objectReference
    if(realm_reference == null) {
        obj.useCustomEpgUrl = x
    } else {
      realm_reference.checkValid()
      val columnKey = realm_reference.findProperty("useCustomEpgUrl").columnKey
      val primaryKey = realm_reference.classInfo.primaryKey
          var primaryKeyColumn: s? = null
      if(primaryKey != null) {
        primaryKeyColumn = s(primaryKey.columnKey)
      } else {
        primaryKeyColumn = null
      }
      // a managed object's primary key cannot be changed
      if(primaryKeyColumn != null) {
        // If s.a reports a match with the primary-key column, the write is rejected with an
        // IllegalArgumentException naming the class and property.
        if(s.a(columnKey, primaryKeyColumn)) {
          val propertyWithName = realm_reference.classInfo.findPropertyByKey(primaryKeyColumn.a)!!
          throw java.lang.IllegalArgumentException(
                  ErrorMessages.finishMessage(
                          StringBuilder("Cannot update primary key property '").append(realm_reference.className).append('.'),
                          propertyWithName.name,
                          '\'',
                  ))
        }
      }
            val allocator = n_2()
            try {
                  // Checks run in order: String, ByteArray, Long, then else. A Boolean such as
                  // true matches none of the first three and reaches allocator.b.
                  when {
                      (x as Any) is String -> {
                          val realmValue = allocator.k(x as Any as String)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                      (x as Any) is kotlin.ByteArray -> {
                          val realmValue = allocator.c(x as Any as kotlin.ByteArray)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                      (x as Any) is kotlin.Long -> {
                          val realmValue = allocator.h(x as Any as kotlin.Long)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                      else -> {
                          val realmValue = allocator.b(x)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                  }
            } finally {
                  // Called after the chosen branch finishes or throws, so the n_2 created above is
                  // not left without its g call.
                  allocator.g()
            }
      }
    }

  override fun get(receiver: Any?): Any? {
    // Reads the useCustomEpgUrl field directly; no native value is fetched even when an
    // objectReference exists.
    return (receiver as RealmProfile).useCustomEpgUrl
  }
}
