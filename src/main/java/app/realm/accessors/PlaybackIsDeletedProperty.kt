/*
 * Reads and writes the Boolean property isDeleted of RealmPlayback through n_2, registered with
 * the getter descriptor isDeleted()Z. f assigns the field when the receiver has no object
 * reference. Otherwise it runs checkValid, fetches the property key and throws
 * IllegalArgumentException if s.a ties that key to the primary key. It then writes through
 * realm_set_value inside try/finally, so g() runs after the write attempt even when it throws. get
 * reads receiver.isDeleted directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmPlayback
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2

public object PlaybackIsDeletedProperty : n_2(
 RealmPlayback::class.java,
 "isDeleted",
 "isDeleted()Z",
) {
 public override fun f(receiver: Any?, value: Any?): Unit =
  run {
   receiver as RealmPlayback
   // A null or non-Boolean value throws here, before any write, so the value reaching the try
   // block is a Boolean and goes to b() in the final else.
   value as Boolean
   val obj = receiver.objectReference
   if (obj == null) {
    receiver.isDeleted = value
   } else {
    obj.checkValid()
    val pKey = obj.propertyInfoOrThrow("isDeleted").key
    val clsDetails = obj.metadata
    val pk = clsDetails.primaryKeyProperty?.let { s(it.key) }
    if (pk != null && s.a(pKey, pk)) {
     val name = clsDetails.get(pk.a)!!.name
     throw IllegalArgumentException("Cannot update primary key property '${obj.className}.$name'")
    }
    val realmValueArgs = io.realm.kotlin.internal.interop.n_2()
    try {
     if (value as Any? is String) {
      val text = value as String
      val realmValue = realmValueArgs.k(text)
      realmcJNI.realm_set_value((obj.objectPointer as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     } else if (value as Any? is ByteArray) {
      val bytes = value as ByteArray
      val realmValue = realmValueArgs.c(bytes)
      realmcJNI.realm_set_value((obj.objectPointer as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     } else if (value as Any? is Long) {
      val long = value as Long
      val realmValue = realmValueArgs.h(long)
      realmcJNI.realm_set_value((obj.objectPointer as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     } else {
      // flag is smart-cast to Boolean by the earlier cast.
      val flag = value
      val realmValue = realmValueArgs.b(flag)
      realmcJNI.realm_set_value((obj.objectPointer as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     }
    } finally {
     realmValueArgs.g()
    }
   }
  }

 public override fun get(receiver: Any?): Any? = (receiver as RealmPlayback).isDeleted
}
