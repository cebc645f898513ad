/*
 * Reads and writes the Long channelId of a RealmChannelInGroup through the Kotlin mutable
 * property-reference interface. Without an objectReference, set simply assigns the field.
 * Otherwise it validates the reference, finds the column key, throws if s.a matches that column
 * with the primary-key column, and writes the value through realm_set_value inside a try/finally
 * around an n_2 allocator. get always returns the object's own channelId field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmChannelInGroup
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.MutablePropertyReference1Impl
import messages.ErrorMessages

/**
 * The JVM descriptor "getChannelId()J" names a getter returning a primitive long, which matches
 * the Long conversion in set.
 */
public object ChannelInGroupChannelIdProperty : MutablePropertyReference1Impl(RealmChannelInGroup::class.java, "channelId", "getChannelId()J", 0) {
  override fun set(receiver: Any?, `value`: Any?): Unit {
    val obj = receiver as RealmChannelInGroup
    // Any Number is accepted and narrowed, so an Int 7 becomes 7L and a Double 3.9 becomes 3L. A
    // null or a non-Number value fails this cast before anything is written.
    var x = (`value` as kotlin.Number).toLong()
    val realm_reference = obj.objectReference
    // An object without an objectReference keeps the value only in its Kotlin field, so no checks
    // or native calls happen.
    if(realm_reference == null) {
        obj.channelId = x
    } else {
      realm_reference.checkValid()
      val columnKey = realm_reference.findProperty("channelId").columnKey
      val primaryKey = realm_reference.classInfo.primaryKey
          // primaryKeyColumn stays null when classInfo reports no primary key, and then the guard
          // below is skipped.
          var primaryKeyColumn: s? = null
      if(primaryKey != null) {
        primaryKeyColumn = s(primaryKey.columnKey)
      } else {
        primaryKeyColumn = null
      }
      // a managed object's primary key cannot be changed
      if(primaryKeyColumn != null) {
        if(s.a(columnKey, primaryKeyColumn)) {
          val propertyWithName = realm_reference.classInfo.findPropertyByKey(primaryKeyColumn.a)!!
          // The message begins with the fixed prefix, the class name and a dot. finishMessage then
          // receives the property name found by key and a closing quote.
          throw java.lang.IllegalArgumentException(
                  ErrorMessages.finishMessage(
                          StringBuilder("Cannot update primary key property '").append(realm_reference.className).append('.'),
                          propertyWithName.name,
                          '\'',
                  ))
        }
      }
            val allocator = n_2()
            try {
                  // x is boxed to Any for the type tests. A Long such as 42L matches neither
                  // String nor ByteArray and so takes the else branch.
                  when {
                      (x as Any) is String -> {
                          val realmValue = allocator.k(x as Any as String)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                      (x as Any) is kotlin.ByteArray -> {
                          val realmValue = allocator.c(x as Any as kotlin.ByteArray)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                      else -> {
                          val realmValue = allocator.h(x)
                          io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
                      }

                  }
            } finally {
                  // Runs whether realm_set_value returns or throws, so each n_2 created above gets
                  // its g call.
                  allocator.g()
            }
      }
    }

  /**
   * Returns the channelId field directly, even for an object with an objectReference, and makes no
   * native read.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as RealmChannelInGroup).channelId
  }
}
