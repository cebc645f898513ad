/*
 * Exposes the nullable Double rating of a RealmMovie. get returns the receiver's rating property
 * directly, with no native read. f casts the value to Double? and stores it on the receiver when
 * realmObjectReference is null. Otherwise, f writes the native object after a validity check and a
 * primary key guard. It chooses an allocator call by the value's runtime type inside a try whose
 * finally calls g().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovie
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import realmschema.PropertyInfo

/**
 * The descriptor getRating()Ljava/lang/Double; names a boxed Double return, so null is a legal
 * rating.
 */
public object MovieRatingProperty : n_2(RealmMovie::class.java, "rating", "getRating()Ljava/lang/Double;") {
  override fun get(`receiver`: Any?): Any? = (`receiver` as RealmMovie).`rating`

  override fun f(`receiver`: Any?, `value`: Any?) {
    `receiver` as RealmMovie
    // The cast admits only a Double or null: 4.5 and null pass, while 4.5f or an Int throws
    // ClassCastException here.
    val rating = `value` as Double?
    if (`receiver`.realmObjectReference == null) {
      `receiver`.`rating` = rating
    } else {
      `receiver`.realmObjectReference!!.let {
        val `realmValue`: Any? = rating
        `it`.checkValid()
        val propertyInfo: PropertyInfo = `it`.getPropertyInfo("rating")
        val `key` = propertyInfo.columnKey
        val objectSchemaInfo = `it`.classInfo
        val pkProperty = objectSchemaInfo.primaryKey?.let { primaryKey ->
          io.realm.kotlin.internal.interop.s(primaryKey.columnKey)
        }
        // When the class has a primary key and this property's column is that key, the write stops
        // with an IllegalArgumentException naming the class and property.
        if (pkProperty != null && io.realm.kotlin.internal.interop.s.a(key, pkProperty)) {
          val primaryKeyProperty = objectSchemaInfo.propertyInfoByKey(pkProperty.a)!!
          throw IllegalArgumentException("Cannot update primary key property '${`it`.className}.${primaryKeyProperty.name}'")
        }
        val allocator = io.realm.kotlin.internal.interop.n_2()
        try {
          val dstPointer = `it`.nativePointer
          when (realmValue) {
            // Null is tested first, so it is written through allocator.i before any type check on
            // a non-null value.
            null -> allocator.i().also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
            is String -> allocator.k(realmValue).also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
            is ByteArray -> allocator.c(realmValue).also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
            is Long -> allocator.h(realmValue).also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
            is Boolean -> allocator.b(realmValue).also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
            is io.realm.kotlin.internal.interop.Timestamp -> allocator.l(realmValue).also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
            is Float -> allocator.f(realmValue).also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
            else -> allocator.e(rating).also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
          }
        } finally {
          // g() runs after whichever branch was taken, also when realm_set_value throws. It does
          // not run for the primary key rejection, which throws before the try.
          allocator.g()
        }
      }
    }
  }
}
