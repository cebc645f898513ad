/*
 * Bridges the xc_codec String? property of RealmEpisode between its Kotlin field and the native
 * Realm object: f writes and get reads. Both first check realmObjectReference. When it is null,
 * the object is treated as unmanaged and the field is used directly; otherwise the value goes
 * through the column found by the name "xc_codec". Writes to a managed object check validity,
 * refuse the primary key column and build the native value inside a try, so the finally step
 * always follows. Reads turn a native NULL type into Kotlin null before taking the string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

/**
 * The constructor receives the owning class, the property name and the getter's JVM signature,
 * which declares a java.lang.String return; the same "xc_codec" name recurs in both findProperty
 * calls below, so a rename must change all three.
 */
public object EpisodeCodecAccessor : n_2(RealmEpisode::class.java, "xc_codec", "getXc_codec()Ljava/lang/String;") {
  public override fun f(receiver: Any?, value: Any?) {
    val episode = receiver as RealmEpisode
    // Any value that is neither a String nor null makes this cast throw ClassCastException before
    // anything is written.
    val codec = value as String?
    val realmObjectReference = episode.realmObjectReference
    if (realmObjectReference == null) {
      episode.xc_codec = codec
    } else {
      realmObjectReference.checkValid()
      val columnKey: Long = realmObjectReference.findProperty("xc_codec").key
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
        // A null codec and a non-null one take separate allocator calls, but both end in the same
        // realm_set_value call on the same column key.
        if (codec == null) {
          val realmValue: realm_value_t = allocator.i()
          realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
        } else {
          val realmValue: realm_value_t = allocator.k(codec)
          realmcJNI.realm_set_value((pointer as LongPointerWrapper<*>).ptr, columnKey, realm_value_t.b(realmValue), realmValue, false)
        }
      } finally {
        // Because it sits in finally, this runs whether realm_set_value returns or throws.
        allocator.g()
      }
    }
  }

  public override operator fun `get`(receiver: Any?): Any? {
    val episode = receiver as RealmEpisode
    val realmObjectReference = episode.realmObjectReference
    val codec: String?
    if (realmObjectReference == null) {
      codec = episode.xc_codec
    } else {
      // The column key is looked up by name on every read rather than kept in the object.
      val columnKey: Long = realmObjectReference.classInfo.findProperty("xc_codec").key
      val pointer = realmObjectReference.objectPointer
      val realmValue: realm_value_t = NativeValueAccess.allocate(pointer, "obj")
      val ptr = (pointer as LongPointerWrapper<*>).ptr
      // A stored NULL reads back as null
      val isNull = NativeValueAccess.getType(realmValue, ptr, columnKey, realmValue) == ValueType.RLM_TYPE_NULL.nativeValue
      val result = when (isNull) {
        true -> null
        false -> realmValue
      }
      // For example, a stored "h264" comes back as that string, while a column holding NULL skips
      // .string and yields null.
      codec = if (result != null) result.string else null
    }
    return codec
  }
}
