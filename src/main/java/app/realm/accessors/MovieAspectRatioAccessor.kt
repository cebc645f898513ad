/*
 * Gives read and write access to the xc_aspectRatio String? property of RealmMovieDetails,
 * switching on whether the object has a realmObjectReference. Without one, f and get use the
 * Kotlin field directly. With one, they locate the "xc_aspectRatio" column and go through the
 * native object pointer. The write path validates the reference, refuses the primary key column
 * and pairs the allocation with a finally step. The read path checks the native type for NULL
 * first and only then reads the string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

/**
 * The third argument is the getter's JVM descriptor; "xc_aspectRatio" is repeated in both
 * findProperty calls below, so a rename has to touch all three places.
 */
public object MovieAspectRatioAccessor : n_2(RealmMovieDetails::class.java, "xc_aspectRatio", "getXc_aspectRatio()Ljava/lang/String;") {
  public override fun f(receiver: Any?, value: Any?) {
    val details = receiver as RealmMovieDetails
    // Only a String or null gets past this cast; any other type throws ClassCastException before
    // the managed check.
    val aspectRatio = value as String?
    val realmObjectReference = details.realmObjectReference
    if (realmObjectReference == null) {
      details.xc_aspectRatio = aspectRatio
    } else {
      realmObjectReference.checkValid()
      val columnKey: Long = realmObjectReference.findProperty("xc_aspectRatio").key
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
        // For example, setting "16:9" takes the else branch and setting null takes this one; both
        // then write the same column through realm_set_value.
        if (aspectRatio == null) {
          val realmValue: realm_value_t = allocator.i()
          realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
        } else {
          val realmValue: realm_value_t = allocator.k(aspectRatio)
          realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
        }
      } finally {
        // Runs after either branch, including when the native write throws.
        allocator.g()
      }
    }
  }

  public override operator fun `get`(receiver: Any?): Any? {
    val details = receiver as RealmMovieDetails
    val realmObjectReference = details.realmObjectReference
    val aspectRatio: String?
    if (realmObjectReference == null) {
      aspectRatio = details.xc_aspectRatio
    } else {
      val columnKey: Long = realmObjectReference.classInfo.findProperty("xc_aspectRatio").key
      val pointer = realmObjectReference.objectPointer
      val realmValue: realm_value_t = NativeValueAccess.allocate(pointer, "obj")
      val ptr = (pointer as LongPointerWrapper<*>).ptr
      // A stored NULL reads back as null
      val isNull = NativeValueAccess.getType(realmValue, ptr, columnKey, realmValue) == ValueType.RLM_TYPE_NULL.nativeValue
      val result = when (isNull) {
        true -> null
        false -> realmValue
      }
      // Here result is non-null only if the type check found a value, so .string reads stored text
      // such as "2.39:1".
      aspectRatio = if (result != null) result.string else null
    }
    return aspectRatio
  }
}
