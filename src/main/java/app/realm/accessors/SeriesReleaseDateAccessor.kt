/*
 * Handles writes and reads of the release_date Long? property on RealmSeries. When the series has
 * no realmObjectReference, f sets the Kotlin field. Otherwise it validates the reference, looks up
 * the "release_date" column, rejects the primary key column and writes through realm_set_value
 * inside try/finally. get skips that split and returns the release_date property directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeries
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2

/**
 * The name "release_date" recurs in findProperty below, and both have to change together.
 */
public object SeriesReleaseDateAccessor : n_2(RealmSeries::class.java, "release_date", "getRelease_date()Ljava/lang/Long;") {
  public override fun f(receiver: Any?, value: Any?) {
    val series = receiver as RealmSeries
    // Any non-null value that is not a boxed Long, an Int for example, throws ClassCastException
    // here.
    val releaseDate = value as Long?
    val realmObjectReference = series.realmObjectReference
    if (realmObjectReference == null) {
      series.release_date = releaseDate
    } else {
      realmObjectReference.checkValid()
      val columnKey: Long = realmObjectReference.findProperty("release_date").key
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
        val id: Any? = releaseDate
        // A null release date takes this branch and is stored through realm_set_value like any
        // other value, not skipped.
        if (id == null) {
          val realmValue: realm_value_t = allocator.i()
          realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
        } else {
          if (id is String) {
            val realmValue: realm_value_t = allocator.k(id)
            realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
          } else {
            if (id is ByteArray) {
              val realmValue: realm_value_t = allocator.c(id)
              realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
            } else {
              // A Long such as 100L falls past the String and ByteArray tests and is cast here.
              val realmValue: realm_value_t = allocator.h(id as Long)
              realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
            }
          }
        }
      } finally {
        // Being in finally keeps this paired with the allocator created above, even if
        // realm_set_value throws.
        allocator.g()
      }
    }
  }

  public override operator fun `get`(receiver: Any?): Any? {
    // Returns the release_date property with no realmObjectReference check or column lookup.
    return (receiver as RealmSeries).release_date
  }
}
