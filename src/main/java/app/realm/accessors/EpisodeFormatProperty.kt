/*
 * Reads and writes the nullable String format of a RealmEpisode through the Kotlin mutable
 * property-reference interface. Without an objectReference, both set and get use the object's
 * field. With one, set validates the reference, throws if s.a matches the format column with the
 * primary-key column, and writes either a null or the string through realm_set_value using an n_2
 * allocator. get fetches a native value, asks for its type and maps RLM_TYPE_NULL to a Kotlin
 * null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.MutablePropertyReference1Impl
import messages.ErrorMessages
import realmvalues.NativeValueAccess

public object EpisodeFormatProperty : MutablePropertyReference1Impl(RealmEpisode::class.java, "format", "getFormat()Ljava/lang/String;", 0) {
  override fun set(receiver: Any?, `value`: Any?): Unit {
    val obj = receiver as RealmEpisode
    // A null value is allowed and goes down the null branch below. A value that is not a String
    // fails this cast.
    var x = value as String?
    val realm_reference = obj.objectReference
    if(realm_reference == null) {
        obj.format = x
    } else {
      realm_reference.checkValid()
      val columnKey = realm_reference.findProperty("format").columnKey
      val primaryKey = realm_reference.classInfo.primaryKey
          // Remains null for a class without a primary key, so the primary-key guard then never
          // throws.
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
              // A null and a non-null string use different allocator calls, i and k, but then
              // share the same realm_set_value call.
              if (x == null) {
                  val realmValue = allocator.i()
                  io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
              } else {
                  val realmValue = allocator.k(x)
                  io.realm.kotlin.internal.interop.realmcJNI.realm_set_value((realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
              }
          } finally {
              // Executed even if the native write throws, pairing every n_2 created above with a g
              // call.
              allocator.g()
          }
      }
    }

  override fun get(receiver: Any?): Any? {
    val obj = receiver as RealmEpisode
    val realm_reference = obj.objectReference
    if(realm_reference == null) {
      return obj.format
    } else {
      // Here the column key comes from classInfo, whereas set looks it up on the reference itself.
      val columnKey = realm_reference.classInfo.findProperty("format").columnKey
      val realmValue = NativeValueAccess.readValue(realm_reference.nativeObject, "obj")
      val valueType = NativeValueAccess.getValueType(realmValue, (realm_reference.nativeObject as LongPointerWrapper).ptr, columnKey, realmValue)
          // storedValue starts as the native value and is cleared only when the reported type
          // equals RLM_TYPE_NULL's native value.
          var storedValue: realm_value_t? = realmValue
      // a stored null reads back as null
      if(if(valueType == io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL.nativeValue) true else false) {
        storedValue = null
      }
      // A stored null therefore returns null without touching the string accessor, and any other
      // value is returned as its string.
      return if(storedValue != null) storedValue.string else null
    }

  }
}
