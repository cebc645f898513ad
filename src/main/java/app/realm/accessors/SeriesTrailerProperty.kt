/*
 * Gets and sets the nullable trailer string of a RealmSeriesDetails. get and f both look at the
 * object's reference first; without one, they read or assign the Kotlin property trailer. With a
 * reference, get finds the trailer column and reads it through NativeValueAccess. In the same
 * case, f checks the reference, refuses to write the primary key column, and passes a null or a
 * string to realm_set_value.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeriesDetails

import io.realm.kotlin.internal.interop.cptr
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

public object SeriesTrailerProperty : n_2(RealmSeriesDetails::class.java, "trailer", "getTrailer()Ljava/lang/String;") {
  override fun `get`(`receiver`: Any?): Any? {
    `receiver` as RealmSeriesDetails
    return when (val reference = `receiver`.reference) {
      null -> `receiver`.trailer
      else -> {
        val columnKey = reference.classInfo.propertyOrThrow("trailer").columnKey
        val realmValue = NativeValueAccess.createValue(reference.pointer, "obj")
        // The native read fills realmValue and reports the stored value type
        when (NativeValueAccess.readValueType(realmValue, reference.pointer.cptr(), columnKey, realmValue) ==
            ValueType.RLM_TYPE_NULL.nativeValue) {
          // Only a stored RLM_TYPE_NULL type yields null; otherwise the result is the string field
          // that the native read filled.
          true -> null
          false -> realmValue.string
        }
      }
    }
  }

  public override fun f(`receiver`: Any?, `value`: Any?) {
    `receiver` as RealmSeriesDetails
    // A value that is neither null nor a String fails this cast, so nothing is changed.
    `value` as String?
    when (val reference = `receiver`.reference) {
      null -> `receiver`.trailer = `value`
      else -> {
        // checkValid is called before the column lookup, so a failing check throws before the
        // allocator is created.
        reference.checkValid()
        val columnKey = reference.propertyInfoOrThrow("trailer").columnKey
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
          // null goes to allocator.i() and a string to allocator.k(), and either result is passed
          // to realm_set_value.
          if (`value` == null) {
            allocator.i().also {
              realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                  realm_value_t.b(it), it, false)
            }
          }
          else {
            allocator.k(`value`).also {
              realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                  realm_value_t.b(it), it, false)
            }
          }
        } finally {
          allocator.g()
        }
      }
    }
  }
}
