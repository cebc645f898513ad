/*
 * Reads and writes the nullable string long_description of a RealmMovieDetails. Without a
 * realmObjectReference, get and f work on the receiver's Kotlin property. With one, get reads the
 * native cell through NativeValueAccess, and f writes it with realm_set_value after checkValid and
 * a primary key guard. A null string reads back from a null-typed cell, and writing null takes its
 * own allocator call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import realmschema.PropertyInfo
import realmvalues.NativeValueAccess

/**
 * The descriptor ends in Ljava/lang/String;, the JVM form of a String return type.
 */
public object MovieDetailsLongDescriptionProperty : n_2(RealmMovieDetails::class.java, "long_description", "getLong_description()Ljava/lang/String;") {
  override fun get(`receiver`: Any?): Any? {
    `receiver` as RealmMovieDetails
    return if (`receiver`.realmObjectReference == null) {
      `receiver`.`long_description`
    } else {
      `receiver`.realmObjectReference!!.let {
        val `key` = it.classInfo.propertyInfoByName("long_description").columnKey
        val srcPointer = it.nativePointer
        val struct = NativeValueAccess.allocateValue(srcPointer, "obj")
        val objPtr = (srcPointer as LongPointerWrapper).ptr
        // reading the field makes sure the interop class is initialized
        val interopState = io.realm.kotlin.internal.interop.o0_2.a
        // The column's type tag decides the result: RLM_TYPE_NULL yields null, and any other tag
        // yields the string field of the struct that the native read filled.
        val nullState = if (NativeValueAccess.readValueType(struct, objPtr, key, struct)
            == io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
        val result = if (nullState == 1) {
          null
        } else if (nullState != 0) {
          throw NoWhenBranchMatchedException()
        } else {
          struct
        }
        result?.string
      } as String?
    }
  }

  override fun f(`receiver`: Any?, `value`: Any?) {
    `receiver` as RealmMovieDetails
    // The cast accepts null or a String and throws ClassCastException for anything else, before
    // any branch below runs.
    val `realmValue` = `value` as String?
    if (`receiver`.realmObjectReference == null) {
      `receiver`.`long_description` = realmValue
    } else {
      `receiver`.realmObjectReference!!.let {
        `it`.checkValid()
        val propertyInfo: PropertyInfo = `it`.getPropertyInfo("long_description")
        val `key` = propertyInfo.columnKey
        val objectSchemaInfo = `it`.classInfo
        val pkProperty = objectSchemaInfo.primaryKey?.let { primaryKey ->
          io.realm.kotlin.internal.interop.s(primaryKey.columnKey)
        }
        // The property key is checked against the primary key column when the class has one, and a
        // match throws IllegalArgumentException naming the class and property before anything is
        // allocated.
        if (pkProperty != null && io.realm.kotlin.internal.interop.s.a(key, pkProperty)) {
          val primaryKeyProperty = objectSchemaInfo.propertyInfoByKey(pkProperty.a)!!
          throw IllegalArgumentException("Cannot update primary key property '${`it`.className}.${primaryKeyProperty.name}'")
        }
        val allocator = io.realm.kotlin.internal.interop.n_2()
        try {
          val dstPointer = `it`.nativePointer
          // Null is written through allocator.i and a String through allocator.k. The finally
          // block then calls g() whether or not realm_set_value threw.
          if (realmValue == null) {
            allocator.i().also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
          } else {
            allocator.k(realmValue).also {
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
