/*
 * Reads and writes the nullable String property icon of RealmChannel through the n_2 base, which
 * is given the class, the property name and the getter's JVM descriptor. f assigns the Kotlin
 * field directly when the receiver has no object reference. Otherwise f runs checkValid, refuses a
 * write to the primary key and stores the value with realm_set_value. get always reads
 * receiver.icon with no native call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannel
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2

public object ChannelIconProperty : n_2(
 RealmChannel::class.java,
 "icon",
 "getIcon()Ljava/lang/String;",
) {
 public override fun f(receiver: Any?, value: Any?): Unit =
  run {
   receiver as RealmChannel
   // The nullable cast lets null through, and null then takes the i() path below instead of k();
   // any non-String value throws ClassCastException here.
   value as String?
   val obj = receiver.objectReference
   if (obj == null) {
    receiver.icon = value
   } else {
    obj.checkValid()
    val pKey = obj.propertyInfoOrThrow("icon").key
    val clsDetails = obj.metadata
    // pk stays null when the class has no primary key property, which skips the check below.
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
     } else {
      val realmValue = realmValueArgs.k(value as String)
      realmcJNI.realm_set_value((ptrWrapper as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     }
    } finally {
     realmValueArgs.g()
    }
   }
  }

 public override fun get(receiver: Any?): Any? = (receiver as RealmChannel).icon
}
