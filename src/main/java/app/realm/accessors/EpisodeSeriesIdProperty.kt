/*
 * Gets and sets the series_id of a RealmEpisode. Both methods branch on the object's reference:
 * when it is null, they use the Kotlin property seriesId. With a reference, get resolves the
 * series_id column and reads it through NativeValueAccess. In the same case, f checks the
 * reference, rejects a write to the primary key column and passes the value to realm_set_value.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode

import io.realm.kotlin.internal.interop.cptr
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

public object EpisodeSeriesIdProperty : n_2(RealmEpisode::class.java, "series_id", "getSeries_id()J") {
  override fun `get`(`receiver`: Any?): Any? {
    `receiver` as RealmEpisode
    return when (val reference = `receiver`.reference) {
      null -> `receiver`.seriesId
      else -> {
        val columnKey = reference.classInfo.propertyOrThrow("series_id").columnKey
        val realmValue = NativeValueAccess.createValue(reference.pointer, "obj")
        // The native read fills realmValue and reports the stored value type
        when (NativeValueAccess.readValueType(realmValue, reference.pointer.cptr(), columnKey, realmValue) ==
            ValueType.RLM_TYPE_NULL.nativeValue) {
          // Only a stored type equal to the native code of RLM_TYPE_NULL gives null; any other
          // type returns the integer field of realmValue.
          true -> null
          false -> realmValue.integer
        }!!
      }
    }
  }

  public override fun f(`receiver`: Any?, `value`: Any?) {
    `receiver` as RealmEpisode
    // Converting once here means the rest of f sees a Long whether the caller passed Int, Short or
    // Long, so 7 is stored as 7L.
    val seriesId = (`value` as Number).toLong()
    when (val reference = `receiver`.reference) {
      null -> `receiver`.seriesId = seriesId
      else -> {
        // checkValid runs first, so a failing check stops f before any column lookup, allocation
        // or native write.
        reference.checkValid()
        val columnKey = reference.propertyInfoOrThrow("series_id").columnKey
        val classInfo = reference.classInfo
        val primaryKeyColumn = classInfo.primaryKey?.`let` {
          s(it.columnKey)
        }
        // A managed object's primary key cannot be changed
        if (primaryKeyColumn != null && s.a(columnKey, primaryKeyColumn)) {
          throw IllegalArgumentException(
              "Cannot update primary key property '" + reference.className + '.' +
              classInfo.propertyByKey(primaryKeyColumn.a)!!.name + '\'')
        }
        val allocator = io.realm.kotlin.internal.interop.n_2()
        try {
          // seriesId is a Long, so the String and ByteArray tests fail and the else branch writes
          // it through allocator.h.
          when (val boxed: Any = seriesId) {
            is String -> allocator.k(boxed).also {
              realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                  realm_value_t.b(it), it, false)
            }
            is ByteArray -> allocator.c(boxed).also {
              realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                  realm_value_t.b(it), it, false)
            }
            else -> allocator.h(seriesId).also {
              realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                  realm_value_t.b(it), it, false)
            }
          }
        } finally {
          // Native memory is freed after the write, also when it throws.
          allocator.g()
        }
      }
    }
  }
}
