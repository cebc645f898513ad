/*
 * Reads and writes the non-null String property name of RealmGroup through n_2. f writes the
 * Kotlin field when the receiver has no object reference. Otherwise f runs checkValid, looks up
 * the property key and throws IllegalArgumentException if s.a matches that key against the primary
 * key. Only then does it pass the value to realm_set_value. get reads receiver.name directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmGroup
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2

public object GroupNameProperty : n_2(
 RealmGroup::class.java,
 "name",
 "getName()Ljava/lang/String;",
) {
 public override fun f(receiver: Any?, value: Any?): Unit =
  run {
   receiver as RealmGroup
   // The non-null cast makes a null value throw here, before any field or native write, so no null
   // branch is needed below.
   value as String
   val obj = receiver.objectReference
   when (obj) {
    null -> receiver.name = value
    else -> {
     obj.checkValid()
     val pKey = obj.propertyInfoOrThrow("name").key
     val clsDetails = obj.metadata
     val pk = clsDetails.primaryKeyProperty?.let { s(it.key) }
     if (pk != null && s.a(pKey, pk)) {
      val name = clsDetails.get(pk.a)!!.name
      throw IllegalArgumentException("Cannot update primary key property '${obj.className}.$name'")
     }
     val realmValueArgs = io.realm.kotlin.internal.interop.n_2()
     try {
      val realmValue = realmValueArgs.k(value)
      val ptrWrapper = obj.objectPointer
      realmcJNI.realm_set_value((ptrWrapper as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     } finally {
      // Releases the native argument memory after the write, also when realm_set_value
      // throws.
      realmValueArgs.g()
     }
    }
   }
  }

 public override fun get(receiver: Any?): Any? = (receiver as RealmGroup).name
}
