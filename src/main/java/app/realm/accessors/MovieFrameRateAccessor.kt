/*
 * Reads and writes the nullable Float xc_frameRate property of RealmMovieDetails. Unmanaged
 * objects, those with no realmObjectReference, keep the value in the Kotlin field, while managed
 * ones go to the native column named "xc_frameRate". f widens the value to Any? and picks an
 * allocator call by runtime type before one shared kind of realm_set_value call, all inside
 * try/finally. get compares the native type with NULL and otherwise reads the fnum field of the
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.Timestamp
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

/**
 * The descriptor declares a boxed java.lang.Float return, matching the nullable Float accepted by
 * f.
 */
public object MovieFrameRateAccessor : n_2(RealmMovieDetails::class.java, "xc_frameRate", "getXc_frameRate()Ljava/lang/Float;") {
  public override fun f(receiver: Any?, value: Any?) {
    val details = receiver as RealmMovieDetails
    // The value must be a Float or null; anything else, including a Double such as 24.0, fails
    // this cast.
    val frameRate = value as Float?
    val realmObjectReference = details.realmObjectReference
    if (realmObjectReference == null) {
      details.xc_frameRate = frameRate
    } else {
      realmObjectReference.checkValid()
      val columnKey: Long = realmObjectReference.findProperty("xc_frameRate").key
      val classInfo = realmObjectReference.classInfo
      val primaryKey = classInfo.primaryKey
      val primaryKeyKey = if (primaryKey != null) s(primaryKey.key) else null
      // The primary key of a managed object cannot be changed
      if (primaryKeyKey != null && s.a(columnKey, primaryKeyKey)) {
        val property = classInfo.propertyByKey(primaryKeyKey.a)!!
        throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${property.name}'")
      }
      val allocator = io.realm.kotlin.internal.interop.n_2()
      try {
        val pointer = realmObjectReference.objectPointer
        // Widening to Any? lets the chain below test the value against several types in turn.
        val id: Any? = frameRate
        // A null frame rate takes this branch and is stored through the same realm_set_value call
        // as any other value, not skipped.
        if (id == null) {
          val realmValue: realm_value_t = allocator.i()
          realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
        } else {
          // The checks run in the order String, ByteArray, Long, Boolean, Timestamp, and the first
          // match decides the allocator call; a frame rate such as 23.976f matches none of them
          // and reaches the final else.
          if (id is String) {
            val realmValue: realm_value_t = allocator.k(id)
            realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
          } else {
            if (id is ByteArray) {
              val realmValue: realm_value_t = allocator.c(id)
              realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
            } else {
              if (id is Long) {
                val realmValue: realm_value_t = allocator.h(id)
                realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
              } else {
                if (id is Boolean) {
                  val realmValue: realm_value_t = allocator.b(id)
                  realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                } else {
                  if (id is Timestamp) {
                    val realmValue: realm_value_t = allocator.l(id)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                  } else {
                    val realmValue: realm_value_t = allocator.f(id)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                  }
                }
              }
            }
          }
        }
      } finally {
        // Executes once per managed write, whichever branch ran and whether or not realm_set_value
        // threw.
        allocator.g()
      }
    }
  }

  public override operator fun `get`(receiver: Any?): Any? {
    val details = receiver as RealmMovieDetails
    val realmObjectReference = details.realmObjectReference
    val frameRate: Float?
    if (realmObjectReference == null) {
      frameRate = details.xc_frameRate
    } else {
      // The lookup goes through classInfo here, while the setter calls findProperty on the
      // reference itself; both use the "xc_frameRate" name.
      val columnKey: Long = realmObjectReference.classInfo.findProperty("xc_frameRate").key
      val pointer = realmObjectReference.objectPointer
      val realmValue: realm_value_t = NativeValueAccess.allocate(pointer, "obj")
      val ptr = (pointer as LongPointerWrapper<*>).ptr
      // A stored NULL reads back as null
      val isNull = NativeValueAccess.getType(realmValue, ptr, columnKey, realmValue) == ValueType.RLM_TYPE_NULL.nativeValue
      val result = when (isNull) {
        true -> null
        false -> realmValue
      }
      // fnum gives the stored Float, e.g. 25.0f; when the native type was NULL, result is null and
      // fnum is never read.
      frameRate = if (result != null) result.fnum else null
    }
    return frameRate
  }
}
