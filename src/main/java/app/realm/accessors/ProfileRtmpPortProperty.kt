/*
 * Exposes the nullable Long rtmpPort of a RealmProfile. get returns the receiver's rtmpPort
 * property with no native read. f casts the value to Long? and writes the receiver's field when
 * there is no realmObjectReference. Otherwise, f writes the native column through realm_set_value
 * after checkValid and a primary key guard, with g() called in finally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import realmschema.PropertyInfo

/**
 * Ljava/lang/Long; in the descriptor is a boxed Long return, so a missing port can be null.
 */
public object ProfileRtmpPortProperty : n_2(RealmProfile::class.java, "rtmpPort", "getRtmpPort()Ljava/lang/Long;") {
  override fun get(`receiver`: Any?): Any? = (`receiver` as RealmProfile).`rtmpPort`

  override fun f(`receiver`: Any?, `value`: Any?) {
    `receiver` as RealmProfile
    // Only a Long or null passes: 5L is accepted, but 5 as an Int throws ClassCastException
    // because a cast does not widen boxed numbers.
    val rtmpPort = `value` as Long?
    if (`receiver`.realmObjectReference == null) {
      `receiver`.`rtmpPort` = rtmpPort
    } else {
      `receiver`.realmObjectReference!!.let {
        val `realmValue`: Any? = rtmpPort
        `it`.checkValid()
        val propertyInfo: PropertyInfo = `it`.getPropertyInfo("rtmpPort")
        val `key` = propertyInfo.columnKey
        val objectSchemaInfo = `it`.classInfo
        val pkProperty = objectSchemaInfo.primaryKey?.let { primaryKey ->
          io.realm.kotlin.internal.interop.s(primaryKey.columnKey)
        }
        // A primary key match throws IllegalArgumentException naming the class and property,
        // before the allocator is created.
        if (pkProperty != null && io.realm.kotlin.internal.interop.s.a(key, pkProperty)) {
          val primaryKeyProperty = objectSchemaInfo.propertyInfoByKey(pkProperty.a)!!
          throw IllegalArgumentException("Cannot update primary key property '${`it`.className}.${primaryKeyProperty.name}'")
        }
        val allocator = io.realm.kotlin.internal.interop.n_2()
        try {
          val dstPointer = `it`.nativePointer
          when (realmValue) {
            // Null goes through allocator.i. A Long such as 5L matches neither String nor
            // ByteArray and is written by the else branch through allocator.h.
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
            else -> allocator.h(rtmpPort).also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
          }
        } finally {
          // g() runs once the try has been entered, whichever branch was taken and also when
          // realm_set_value throws.
          allocator.g()
        }
      }
    }
  }
}
