/*
 * Gets and sets the nullable maxConnections count of a RealmProfile. get returns the Kotlin
 * property. When the object has no reference, f assigns that property. Otherwise it checks the
 * reference, finds the maxConnections column, refuses to touch the primary key column and writes
 * through realm_set_value. Unlike the flag setters beside it, f gives null its own path: null is
 * prepared with allocator.i() and a Long with allocator.h().
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile

import io.realm.kotlin.internal.interop.cptr
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2

public object MaxConnectionsProperty : n_2(RealmProfile::class.java, "maxConnections",
    "getMaxConnections()Ljava/lang/Long;") {
  override fun `get`(`receiver`: Any?): Any? = ((`receiver` as RealmProfile).maxConnections)

  public override fun f(`receiver`: Any?, `value`: Any?) {
    `receiver` as RealmProfile
    // Anything other than null or a Long makes this cast throw; an Int is not widened, so 5 fails
    // where 5L passes.
    `value` as Long?
    when (val reference = `receiver`.reference) {
      null -> `receiver`.`maxConnections` = `value`
      else -> {
        // checkValid comes before the column lookup, so a failing check throws before the
        // allocator is created.
        reference.checkValid()
        val columnKey = reference.propertyInfoOrThrow("maxConnections").columnKey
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
          if (`value` == null) {
            allocator.i().also {
              realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                  realm_value_t.b(it), it, false)
            }
          }
          else {
            // A non-null Long such as 8L matches neither String nor ByteArray and reaches
            // allocator.h.
            when (val boxed: Any = `value`) {
              is String -> allocator.k(boxed).also {
                realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                    realm_value_t.b(it), it, false)
              }
              is ByteArray -> allocator.c(boxed).also {
                realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                    realm_value_t.b(it), it, false)
              }
              else -> allocator.h(`value`).also {
                realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                    realm_value_t.b(it), it, false)
              }
            }
          }
        } finally {
          // Runs after the value has been set, so every allocation made by this allocator is
          // released at the end. It also runs if the native call throws.
          allocator.g()
        }
      }
    }
  }
}
