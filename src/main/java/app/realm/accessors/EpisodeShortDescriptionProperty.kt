/*
 * Reads and writes the nullable string short_description of a RealmEpisode. When the receiver has
 * no realmObjectReference, both directions use its Kotlin property. Otherwise, get reads the
 * native cell by column key and f writes it with realm_set_value. Null is carried in both
 * directions: a null-typed cell reads back as null, and writing null takes a separate allocator
 * call from writing text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import realmschema.PropertyInfo
import realmvalues.NativeValueAccess

/**
 * Ljava/lang/String; in the descriptor marks a String return type, matching the String? values
 * that get and f handle.
 */
public object EpisodeShortDescriptionProperty : n_2(RealmEpisode::class.java, "short_description", "getShort_description()Ljava/lang/String;") {
  override fun get(`receiver`: Any?): Any? {
    `receiver` as RealmEpisode
    return if (`receiver`.realmObjectReference == null) {
      `receiver`.`short_description`
    } else {
      `receiver`.realmObjectReference!!.let {
        val `key` = it.classInfo.propertyInfoByName("short_description").columnKey
        val srcPointer = it.nativePointer
        val struct = NativeValueAccess.allocateValue(srcPointer, "obj")
        val objPtr = (srcPointer as LongPointerWrapper).ptr
        // reading the field makes sure the interop class is initialized
        val interopState = io.realm.kotlin.internal.interop.o0_2.a
        // Only the RLM_TYPE_NULL tag maps to null. For every other tag, the string field of the
        // filled struct is returned and cast to String?.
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
    `receiver` as RealmEpisode
    // A value that is neither null nor a String throws ClassCastException here. Null is allowed
    // and later selects allocator.i instead of allocator.k.
    val `realmValue` = `value` as String?
    if (`receiver`.realmObjectReference == null) {
      `receiver`.`short_description` = realmValue
    } else {
      `receiver`.realmObjectReference!!.let {
        `it`.checkValid()
        val propertyInfo: PropertyInfo = `it`.getPropertyInfo("short_description")
        val `key` = propertyInfo.columnKey
        val objectSchemaInfo = `it`.classInfo
        val pkProperty = objectSchemaInfo.primaryKey?.let { primaryKey ->
          io.realm.kotlin.internal.interop.s(primaryKey.columnKey)
        }
        // Updating the primary key column is refused with an IllegalArgumentException before the
        // allocator is created, so nothing is written and g() is not called.
        if (pkProperty != null && io.realm.kotlin.internal.interop.s.a(key, pkProperty)) {
          val primaryKeyProperty = objectSchemaInfo.propertyInfoByKey(pkProperty.a)!!
          throw IllegalArgumentException("Cannot update primary key property '${`it`.className}.${primaryKeyProperty.name}'")
        }
        val allocator = io.realm.kotlin.internal.interop.n_2()
        try {
          val dstPointer = `it`.nativePointer
          // Null goes through allocator.i and text through allocator.k. Each result is passed to
          // realm_set_value with the object pointer and column key, and g() in finally runs on
          // both paths.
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
