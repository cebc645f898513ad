/*
 * Gets and sets the isRemoved flag of a RealmChannelInGroup. get returns the Kotlin property as it
 * is. f casts the value to Boolean and, when the object has no reference, only assigns the Kotlin
 * property. When a reference exists, f checks it, finds the isRemoved column, and throws
 * IllegalArgumentException if that column is the primary key. Otherwise it writes the value with
 * realm_set_value and calls allocator.g() in a finally block.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannelInGroup

import io.realm.kotlin.internal.interop.cptr
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2

public object IsRemovedProperty : n_2(RealmChannelInGroup::class.java, "isRemoved", "isRemoved()Z") {
  override fun `get`(`receiver`: Any?): Any? = ((`receiver` as RealmChannelInGroup).isRemoved)

  public override fun f(`receiver`: Any?, `value`: Any?) {
    `receiver` as RealmChannelInGroup
    // Casting first means a null or non-Boolean value throws before any check or native write.
    `value` as Boolean
    when (val reference = `receiver`.reference) {
      null -> `receiver`.`isRemoved` = `value`
      else -> {
        reference.checkValid()
        val columnKey = reference.propertyInfoOrThrow("isRemoved").columnKey
        val classInfo = reference.classInfo
        // primaryKeyColumn is null when the class has no primary key, which skips the check below.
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
          // For a Boolean none of the typed branches match, so allocator.b prepares it for
          // realm_set_value.
          when (val boxed: Any = `value`) {
            is String -> allocator.k(boxed).also {
              realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                  realm_value_t.b(it), it, false)
            }
            is ByteArray -> allocator.c(boxed).also {
              realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                  realm_value_t.b(it), it, false)
            }
            is Long -> allocator.h(boxed).also {
              realmcJNI.realm_set_value(reference.pointer.cptr(), columnKey,
                  realm_value_t.b(it), it, false)
            }
            else -> allocator.b(`value`).also {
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
