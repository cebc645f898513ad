/*
 * Reads and writes the Long date of a RealmGroupOrderingData through the Kotlin mutable
 * property-reference interface. set narrows the incoming Number to Long. It then either assigns
 * the field directly when there is no objectReference, or validates the reference, guards against
 * writing the primary-key column and hands the value to realm_set_value with an n_2 allocator
 * released in a finally block. get returns the field when there is no objectReference; otherwise
 * it reads a native value, checks its type for null and returns its integer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmGroupOrderingData
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.MutablePropertyReference1Impl
import messages.ErrorMessages
import realmvalues.NativeValueAccess

/**
 * The descriptor "getDate()J" declares a primitive long getter, so the property is non-nullable on
 * the JVM side.
 */
public object GroupOrderingDataDateProperty : MutablePropertyReference1Impl(RealmGroupOrderingData::class.java, "date", "getDate()J", 0) {
  override fun set(receiver: Any?, `value`: Any?): Unit {
    val obj = receiver as RealmGroupOrderingData
    // Converts any Number: a Short 5 becomes 5L and a Double -2.7 becomes -2L. A null value fails
    // the Number cast, so there is no null path in this setter.
    var x = (`value` as kotlin.Number).toLong()
    val realm_reference = obj.objectReference
    if(realm_reference == null) {
        obj.date = x
    } else {
      // Reference validation comes before the column lookup, the primary-key guard and the native
      // write.
      realm_reference.checkValid()
      val columnKey = realm_reference.findProperty("date").columnKey
      val primaryKey = realm_reference.classInfo.primaryKey
          var primaryKeyColumn: s? = null
      if(primaryKey != null) {
        primaryKeyColumn = s(primaryKey.columnKey)
      } else {
        primaryKeyColumn = null
      }
      // a managed object's primary key cannot be changed
      if(primaryKeyColumn != null) {
        // When s.a matches this column with the primary-key column, an IllegalArgumentException
        // naming the class and property is thrown and nothing is written.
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
                  // The tests are made on x boxed to Any. A Long such as 1700L is neither String
                  // nor ByteArray, so it reaches the else branch and allocator.h.
                  when {
                      (x as Any) is String -> {
                          val realmValue = allocator.k(x as Any as String)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                      (x as Any) is kotlin.ByteArray -> {
                          val realmValue = allocator.c(x as Any as kotlin.ByteArray)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                      else -> {
                          val realmValue = allocator.h(x)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                  }
            } finally {
                  // Always reached after the try block, including when realm_set_value throws.
                  allocator.g()
            }
      }
    }

  override fun get(receiver: Any?): Any? {
    val obj = receiver as RealmGroupOrderingData
    val realm_reference = obj.objectReference
    if(realm_reference == null) {
      return obj.date
    } else {
      // The column key is taken from classInfo, not from the reference lookup used in set.
      val columnKey = realm_reference.classInfo.findProperty("date").columnKey
      val realmValue = NativeValueAccess.readValue(realm_reference.nativeObject, "obj")
      val valueType = NativeValueAccess.getValueType(realmValue, (realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realmValue)
          // storedValue is set to null only when the reported type equals RLM_TYPE_NULL's native
          // value.
          var storedValue: realm_value_t? = realmValue
      // a stored null reads back as null
      if(if(valueType == io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL.nativeValue) true else false) {
        storedValue = null
      }
      // For a stored null, the inner expression yields null and the !! throws
      // NullPointerException. Any other value is returned through its integer accessor.
      return (if(storedValue != null) storedValue.integer else null)!!
    }

  }
}
