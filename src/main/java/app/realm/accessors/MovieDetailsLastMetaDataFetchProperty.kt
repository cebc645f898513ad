/*
 * Reads and writes the nullable Long property lastMetaDataFetch of RealmMovieDetails through n_2.
 * Without an object reference, both f and get use the Kotlin field. With one, f checks the object,
 * refuses a primary-key write and hands the value to realm_set_value, using i() for null and h()
 * for a Long. get asks NativeValueAccess for the stored value and maps a null-typed result to
 * null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

public object MovieDetailsLastMetaDataFetchProperty : n_2(
 RealmMovieDetails::class.java,
 "lastMetaDataFetch",
 "getLastMetaDataFetch()Ljava/lang/Long;",
) {
 public override fun f(receiver: Any?, value: Any?): Unit =
  run {
   receiver as RealmMovieDetails
   // Accepts only null or a Long, so an Int such as 5 throws ClassCastException rather than being
   // widened.
   value as Long?
   val obj = receiver.objectReference
   if (obj == null) {
    receiver.lastMetaDataFetch = value
   } else {
    obj.checkValid()
    val pKey = obj.propertyInfoOrThrow("lastMetaDataFetch").key
    val clsDetails = obj.metadata
    val pk = clsDetails.primaryKeyProperty?.let { s(it.key) }
    if (pk != null && s.a(pKey, pk)) {
     val name = clsDetails.get(pk.a)!!.name
     throw IllegalArgumentException("Cannot update primary key property '${obj.className}.$name'")
    }
    val realmValueArgs = io.realm.kotlin.internal.interop.n_2()
    try {
     val ptrWrapper = obj.objectPointer
     if (value == null) {
      val realmValue = realmValueArgs.i()
      realmcJNI.realm_set_value((ptrWrapper as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     } else if (value as Any? is String) {
      val realmValue = realmValueArgs.k(value as String)
      realmcJNI.realm_set_value((ptrWrapper as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     } else if (value as Any? is ByteArray) {
      val bytes = value as ByteArray
      val realmValue = realmValueArgs.c(bytes)
      realmcJNI.realm_set_value((ptrWrapper as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     } else {
      val number = value
      var realmValue = realmValueArgs.h(number)
      realmcJNI.realm_set_value((ptrWrapper as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     }
    } finally {
     realmValueArgs.g()
    }
   }
  }

 public override fun get(receiver: Any?): Any? =
  run {
   receiver as RealmMovieDetails
   val obj = receiver.objectReference
   when (obj) {
    null -> receiver.lastMetaDataFetch
    else -> {
     val clsDetails = obj.metadata
     // get looks up the key with getOrThrow on the metadata, while f uses propertyInfoOrThrow on
     // the object reference.
     val pKey = clsDetails.getOrThrow("lastMetaDataFetch").key
     var realmValue: realm_value_t? = NativeValueAccess.initAccessor(obj.objectPointer, "obj")
     var isNull = false
     // The getNullableValue result is compared with the native code of RLM_TYPE_NULL, and a match
     // marks the stored value as null.
     if (NativeValueAccess.getNullableValue(realmValue, (obj.objectPointer as LongPointerWrapper).ptr, pKey, realmValue) == ValueType.RLM_TYPE_NULL.nativeValue) {
      isNull = true
     }
     when {
      isNull -> {
       realmValue = null
      }
     }
     // The safe call returns null when isNull cleared realmValue, and otherwise returns the stored
     // integer.
     realmValue?.integer
    }
   }
  }
}
