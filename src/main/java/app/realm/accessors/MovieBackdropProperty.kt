/*
 * Gets and sets the nullable backdrop string of a RealmMovieDetails. Both methods branch on the
 * object's reference: when it is null, they use the Kotlin property backdrop. With a reference,
 * get resolves the backdrop column and reads it through NativeValueAccess. In the same case, f
 * checks the reference, rejects a write to the primary key column, and hands a null or a string to
 * realm_set_value.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmMovieDetails

import io.realm.kotlin.internal.interop.cptr
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

public object MovieBackdropProperty : n_2(RealmMovieDetails::class.java, "backdrop", "getBackdrop()Ljava/lang/String;") {
  override fun `get`(`receiver`: Any?): Any? {
    `receiver` as RealmMovieDetails
    return when (val reference = `receiver`.reference) {
      null -> `receiver`.backdrop
      else -> {
        val columnKey = reference.classInfo.propertyOrThrow("backdrop").columnKey
        val realmValue = NativeValueAccess.createValue(reference.pointer, "obj")
        // The native read fills realmValue and reports the stored value type
        when (NativeValueAccess.readValueType(realmValue, reference.pointer.cptr(), columnKey, realmValue) ==
            ValueType.RLM_TYPE_NULL.nativeValue) {
          // A stored type equal to the native code of RLM_TYPE_NULL gives null; any other type
          // returns the string field of realmValue.
          true -> null
          false -> realmValue.string
        }
      }
    }
  }

  public override fun f(`receiver`: Any?, `value`: Any?) {
    `receiver` as RealmMovieDetails
    // Any value that is neither null nor a String throws here, before the object or its column is
    // changed.
    `value` as String?
    when (val reference = `receiver`.reference) {
      null -> `receiver`.backdrop = `value`
      else -> {
        reference.checkValid()
        val columnKey = reference.propertyInfoOrThrow("backdrop").columnKey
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
          // null is prepared with allocator.i() and a string with allocator.k(); both then reach
          // the same realm_set_value call.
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
