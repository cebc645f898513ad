/*
 * Gets and sets the is_cloud_sync_enabled flag of a RealmProfile. get returns the Kotlin property
 * directly, while f first branches on the object's reference. With no reference, f assigns the
 * Kotlin property isCloudSyncEnabled. With a reference, it checks the reference, finds the column
 * key, refuses to write the primary key column, and passes the value to realm_set_value inside a
 * try whose finally block calls allocator.g().
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmProfile

import io.realm.kotlin.internal.interop.cptr
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2

public object CloudSyncEnabledProperty : n_2(RealmProfile::class.java, "is_cloud_sync_enabled",
    "is_cloud_sync_enabled()Z") {
  override fun `get`(`receiver`: Any?): Any? = ((`receiver` as RealmProfile).is_cloud_sync_enabled)

  public override fun f(`receiver`: Any?, `value`: Any?) {
    `receiver` as RealmProfile
    // A null or non-Boolean value makes this cast throw before any field or column is written.
    `value` as Boolean
    when (val reference = `receiver`.reference) {
      null -> `receiver`.`isCloudSyncEnabled` = `value`
      else -> {
        reference.checkValid()
        val columnKey = reference.propertyInfoOrThrow("is_cloud_sync_enabled").columnKey
        val classInfo = reference.classInfo
        // primaryKeyColumn stays null when the class has no primary key, and then the check below
        // is skipped.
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
          // A Boolean matches none of String, ByteArray or Long, so the else branch with
          // allocator.b performs the write.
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
