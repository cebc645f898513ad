/*
 * Reads and writes the long-valued date property of a RealmCategoryOrderingData through the n_2
 * base it extends. Both get and f branch on realmObjectReference. Without one, they use the
 * receiver's own date field. With one, they go through the native object pointer and the column
 * key looked up under the name "date". A native write calls checkValid, refuses to touch the
 * primary key column, and only then builds the value with the allocator inside a try whose finally
 * calls g().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmCategoryOrderingData
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import realmschema.PropertyInfo
import realmvalues.NativeValueAccess

/**
 * The third constructor argument is a JVM method descriptor: getDate()J names a no-argument getter
 * returning a primitive long.
 */
public object CategoryOrderingDateProperty : n_2(RealmCategoryOrderingData::class.java, "date", "getDate()J") {
  override fun get(`receiver`: Any?): Any? {
    `receiver` as RealmCategoryOrderingData
    return if (`receiver`.realmObjectReference == null) {
      `receiver`.date
    } else {
      `receiver`.realmObjectReference!!.let {
        val `key` = it.classInfo.propertyInfoByName("date").columnKey
        val srcPointer = it.nativePointer
        // The struct is allocated from the same native pointer that the type read below uses, and
        // it is the object whose integer field becomes the result.
        val struct = NativeValueAccess.allocateValue(srcPointer, "obj")
        val objPtr = (srcPointer as LongPointerWrapper).ptr
        // reading the field makes sure the interop class is initialized
        val interopState = io.realm.kotlin.internal.interop.o0_2.a
        // The type tag read for this column is compared with RLM_TYPE_NULL. A null-typed cell
        // gives a null result, and any other tag returns the integer field of the filled struct,
        // which is then cast to Long.
        val nullState = if (NativeValueAccess.readValueType(struct, objPtr, key, struct)
            == io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
        val result = if (nullState == 1) {
          null
        } else if (nullState != 0) {
          throw NoWhenBranchMatchedException()
        } else {
          struct
        }
        result?.integer
      } as Long
    }
  }

  override fun f(`receiver`: Any?, value: Any?) {
    `receiver` as RealmCategoryOrderingData
    // Any Number is accepted and narrowed with toLong, so an Int 5 becomes 5L and a Double 3.7
    // becomes 3L. A null value fails this cast with an exception before anything is written.
    val longValue = (value as Number).toLong()
    if (`receiver`.realmObjectReference == null) {
      `receiver`.date = longValue
    } else {
      `receiver`.realmObjectReference!!.let {
        val `realmValue`: Any = longValue
        // checkValid runs before any schema lookup or native write, so a reference that fails it
        // never reaches realm_set_value.
        `it`.checkValid()
        val propertyInfo: PropertyInfo = `it`.getPropertyInfo("date")
        val `key` = propertyInfo.columnKey
        val objectSchemaInfo = `it`.classInfo
        val pkProperty = objectSchemaInfo.primaryKey?.let { primaryKey ->
          io.realm.kotlin.internal.interop.s(primaryKey.columnKey)
        }
        // Writing to the class's primary key column is rejected here, before the allocator exists,
        // so the finally block below does not run for this case.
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
            else -> allocator.h(longValue).also {
              val objPtr = (dstPointer as LongPointerWrapper).ptr
              val interopState = io.realm.kotlin.internal.interop.o0_2.a
              realmcJNI.realm_set_value(objPtr, key, realm_value_t.b(it), it, false)
            }
          }
        } finally {
          // Called after the write on every path that gets here, also when realm_set_value
          // throws.
          allocator.g()
        }
      }
    }
  }
}
