/*
 * Reads and writes the nullable Long isTrial of a RealmProfile through the Kotlin mutable
 * property-reference interface. Without an objectReference, set stores the value in the field.
 * With one, it validates the reference, refuses the primary-key column, and writes either a null
 * through allocator.i or the boxed value through a type-dispatched allocator call, always calling
 * g on the n_2 allocator in finally. get reads the field only.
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
 * The descriptor "isTrial()Ljava/lang/Long;" names a getter called isTrial that returns a boxed,
 * nullable Long.
 */
public object ProfileIsTrialProperty : MutablePropertyReference1Impl(RealmProfile::class.java, "isTrial", "isTrial()Ljava/lang/Long;", 0) {
  override fun set(receiver: Any?, `value`: Any?): Unit {
    val obj = receiver as RealmProfile
    // Unlike the setters that call toLong, no Number conversion happens here, so an Int 1 fails
    // this cast while 1L or null passes.
    var x = value as Long?
    val realm_reference = obj.objectReference
    if(realm_reference == null) {
        obj.isTrial = x
    } else {
      realm_reference.checkValid()
      val columnKey = realm_reference.findProperty("isTrial").columnKey
      val primaryKey = realm_reference.classInfo.primaryKey
          var primaryKeyColumn: s? = null
      if(primaryKey != null) {
        primaryKeyColumn = s(primaryKey.columnKey)
      } else {
        primaryKeyColumn = null
      }
      // a managed object's primary key cannot be changed
      if(primaryKeyColumn != null) {
        // The IllegalArgumentException is thrown when s.a matches the isTrial column with the
        // primary-key column, before any allocator exists.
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
              // A null value is written through allocator.i, which skips the type dispatch below.
              if (x == null) {
                  val realmValue = allocator.i()
                  io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
              } else {
                  // The when tests x's runtime type. A Long such as 1L is neither String nor
                  // ByteArray and takes the else branch with allocator.h.
                  when(x as Any) {
                      is String -> {
                          val realmValue = allocator.k(x as Any as String)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                      is kotlin.ByteArray -> {
                          val realmValue = allocator.c(x as Any as kotlin.ByteArray)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                      else -> {
                          val realmValue = allocator.h(x)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                  }

              }
          } finally {
              // Executed on both normal and exceptional exit from the try block.
              allocator.g()
          }
      }
    }

  /**
   * Returns the isTrial field directly, with or without an objectReference.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as RealmProfile).isTrial
  }
}
