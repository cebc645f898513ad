/*
 * Reads and writes the Boolean property isEpgSyncEnabled of RealmProfile via n_2, using the JVM
 * descriptor isEpgSyncEnabled()Z. A receiver without an object reference gets its field set
 * directly. For a receiver with one, f checks it with checkValid, resolves the property key,
 * rejects a primary-key write and passes the value to realm_set_value. get returns
 * receiver.isEpgSyncEnabled without any native read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2

public object ProfileEpgSyncEnabledProperty : n_2(
 RealmProfile::class.java,
 "isEpgSyncEnabled",
 "isEpgSyncEnabled()Z",
) {
 public override fun f(receiver: Any?, value: Any?): Unit =
  run {
   receiver as RealmProfile
   // Casting to non-null Boolean rejects null and other types before the receiver is touched. For
   // true or false, the type checks below all fail and b(flag) is used.
   value as Boolean
   val obj = receiver.objectReference
   if (obj == null) {
    receiver.isEpgSyncEnabled = value
   } else {
    obj.checkValid()
    val pKey = obj.propertyInfoOrThrow("isEpgSyncEnabled").key
    val clsDetails = obj.metadata
    val pk = clsDetails.primaryKeyProperty?.let { s(it.key) }
    if (pk != null && s.a(pKey, pk)) {
     // The !! throws NullPointerException if get finds no property for pk.a; otherwise the name
     // fills the error message.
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
      val flag = value
      val realmValue = realmValueArgs.b(flag)
      realmcJNI.realm_set_value((obj.objectPointer as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     }
    } finally {
     // Releases the native memory after the write, also when the write throws.
     realmValueArgs.g()
    }
   }
  }

 public override fun get(receiver: Any?): Any? = (receiver as RealmProfile).isEpgSyncEnabled
}
