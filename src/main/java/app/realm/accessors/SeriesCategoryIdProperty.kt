/*
 * Reads and writes the Long property category_id of RealmSeries through n_2, with the getter
 * descriptor getCategory_id()J. f first converts the incoming Number to a Long. It then assigns
 * the field when the receiver has no object reference. With a reference, it runs checkValid,
 * resolves the key, refuses a primary-key write and passes the Long to realm_set_value. get
 * returns receiver.category_id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeries
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2

public object SeriesCategoryIdProperty : n_2(
 RealmSeries::class.java,
 "category_id",
 "getCategory_id()J",
) {
 public override fun f(receiver: Any?, value: Any?): Unit =
  run {
   receiver as RealmSeries
   // Any Number is accepted and narrowed with toLong, so 42 becomes 42L and 3.9 becomes 3; null or
   // a non-Number throws before any write.
   val categoryId = (value as Number).toLong()
   val obj = receiver.objectReference
   if (obj == null) {
    receiver.category_id = categoryId
   } else {
    obj.checkValid()
    val pKey = obj.propertyInfoOrThrow("category_id").key
    val clsDetails = obj.metadata
    val pk = clsDetails.primaryKeyProperty?.let { s(it.key) }
    if (pk != null && s.a(pKey, pk)) {
     val name = clsDetails.get(pk.a)!!.name
     throw IllegalArgumentException("Cannot update primary key property '${obj.className}.$name'")
    }
    val realmValueArgs = io.realm.kotlin.internal.interop.n_2()
    try {
     if (categoryId as Any? is String) {
      val text = categoryId as String
      val realmValue = realmValueArgs.k(text)
      realmcJNI.realm_set_value((obj.objectPointer as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     } else if (categoryId as Any? is ByteArray) {
      val bytes = categoryId as ByteArray
      val realmValue = realmValueArgs.c(bytes)
      realmcJNI.realm_set_value((obj.objectPointer as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     } else {
      // categoryId is already a Long, so it reaches h() here unchanged.
      val number: Long = categoryId
      var realmValue = realmValueArgs.h(number)
      realmcJNI.realm_set_value((obj.objectPointer as LongPointerWrapper).ptr, pKey, realm_value_t.b(realmValue), realmValue, false)
     }
    } finally {
     realmValueArgs.g()
    }
   }
  }

 public override fun get(receiver: Any?): Any? = (receiver as RealmSeries).category_id
}
