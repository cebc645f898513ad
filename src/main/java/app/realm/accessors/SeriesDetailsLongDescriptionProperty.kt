/*
 * Reads and writes the nullable String property long_description of RealmSeriesDetails through
 * n_2. Without an object reference, f and get work on the Kotlin field. With one, f runs
 * checkValid, refuses a write to the primary key and passes the value to realm_set_value, using
 * i() for null and k() for a String. get looks up the key in the metadata, queries
 * NativeValueAccess and turns a null-typed result into null before reading the string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeriesDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

public object SeriesDetailsLongDescriptionProperty : n_2(
 RealmSeriesDetails::class.java,
 "long_description",
 "getLong_description()Ljava/lang/String;",
) {
 public override fun f(receiver: Any?, value: Any?): Unit =
  run {
   receiver as RealmSeriesDetails
   // The nullable cast allows null, which is written via i(); any non-String throws
   // ClassCastException here.
   value as String?
   val obj = receiver.objectReference
   if (obj == null) {
    receiver.long_description = value
   } else {
    obj.checkValid()
    val pKey = obj.propertyInfoOrThrow("long_description").key
    val clsDetails = obj.metadata
    val pk = clsDetails.primaryKeyProperty?.let { s(it.key) }
    if (pk != null && s.a(pKey, pk)) {
     val name = clsDetails.get(pk.a)!!.name
     throw IllegalArgumentException("Cannot update primary key property '${obj.className}.$name'")
    }
    // Each write allocates a fresh argument holder; it is released by g() once
    // realm_set_value returns or throws.
    val realmValueArgs = io.realm.kotlin.internal.interop.n_2()
    try {
     val ptrWrapper = obj.objectPointer
     if (value == null) {
      val realmValue = realmValueArgs.i()
      realmcJNI.realm_set_value((ptrWrapper as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     } else {
      val realmValue = realmValueArgs.k(value as String)
      realmcJNI.realm_set_value((ptrWrapper as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     }
    } finally {
     realmValueArgs.g()
    }
   }
  }

 public override fun get(receiver: Any?): Any? =
  run {
   receiver as RealmSeriesDetails
   val obj = receiver.objectReference
   when (obj) {
    null -> receiver.long_description
    else -> {
     val clsDetails = obj.metadata
     val pKey = clsDetails.getOrThrow("long_description").key
     var realmValue: realm_value_t? = NativeValueAccess.initAccessor(obj.objectPointer, "obj")
     var isNull = false
     // Equality with RLM_TYPE_NULL's native value is the only test for absence, so any other type
     // code is read as a string below.
     if (NativeValueAccess.getNullableValue(realmValue, (obj.objectPointer as LongPointerWrapper).ptr, pKey, realmValue) == ValueType.RLM_TYPE_NULL.nativeValue) {
      isNull = true
     }
     when {
      isNull -> {
       realmValue = null
      }
     }
     // Returns null when isNull cleared realmValue, and otherwise returns the stored text via
     // realmValue.string.
     realmValue?.string
    }
   }
  }
}
