/*
 * Exposes the boolean is_hidden property of RealmChannelUserData through the n_2 base. get returns
 * the receiver's is_hidden property whether or not it has a realmObjectReference. f writes the
 * receiver's own field when that reference is null, and otherwise writes the native object through
 * realm_set_value. The native write checks validity, rejects the primary key column, then builds
 * the value with the allocator and calls g() in finally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannelUserData
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import realmschema.PropertyInfo

/**
 * In the descriptor is_hidden()Z, Z is the JVM code for a primitive boolean return type.
 */
public object ChannelUserHiddenProperty : n_2(RealmChannelUserData::class.java, "is_hidden", "is_hidden()Z") {
  override fun get(`receiver`: Any?): Any? = (`receiver` as RealmChannelUserData).`is_hidden`

  override fun f(`receiver`: Any?, value: Any?) {
    `receiver` as RealmChannelUserData
    // A non-Boolean value throws ClassCastException and a null value also fails the cast, both
    // before the receiver or native object is touched.
    val booleanValue = value as Boolean
    if (`receiver`.realmObjectReference == null) {
      `receiver`.`is_hidden` = booleanValue
    } else {
      `receiver`.realmObjectReference!!.let {
        val `realmValue`: Any = booleanValue
        `it`.checkValid()
        val propertyInfo: PropertyInfo = `it`.getPropertyInfo("is_hidden")
        val `key` = propertyInfo.columnKey
        val objectSchemaInfo = `it`.classInfo
        val pkProperty = objectSchemaInfo.primaryKey?.let { primaryKey ->
          io.realm.kotlin.internal.interop.s(primaryKey.columnKey)
        }
        // When the class has a primary key and its column key matches this property's key, the
        // write is refused with an IllegalArgumentException naming the class and property.
        if (pkProperty != null && io.realm.kotlin.internal.interop.s.a(key, pkProperty)) {
          val primaryKeyProperty = objectSchemaInfo.propertyInfoByKey(pkProperty.a)!!
          throw IllegalArgumentException("Cannot update primary key property '${`it`.className}.${primaryKeyProperty.name}'")
        }
        val allocator = io.realm.kotlin.internal.interop.n_2()
        try {
          val dstPointer = `it`.nativePointer
          when (realmValue) {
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
            else -> allocator.b(booleanValue).also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
          }
        } finally {
          allocator.g()
        }
      }
    }
  }
}
