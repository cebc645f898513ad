/*
 * Exposes a managed Realm object's reference under several interchangeable names for its validity
 * check, class name, metadata, native pointer and property lookup. Each alias forwards to one
 * underlying member, so the duplicates differ only in name. The file-level suppression lets this
 * code reach Realm's internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package objects

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmObjectT
import io.realm.kotlin.types.BaseRealmObject
import schema.ClassInfo
import schema.PropertyInfo

/**
 * A managed object's [RealmObjectReference] under the member names the accessors of app/realm use
 * for it; property keys come out as plain longs.
 */
class RealmReference(@JvmField val reference: RealmObjectReference<out BaseRealmObject>) {
    fun checkValid() = reference.checkValid()

    val className: String get() = reference.className

    /**
     * A new `ClassInfo` wrapper is built on every read, and `classInfo` does the same through this
     * getter.
     */
    val metadata: ClassInfo get() = ClassInfo(reference.metadata)
    val classInfo: ClassInfo get() = metadata

    val objectPointer: NativePointer<RealmObjectT> get() = reference.objectPointer
    val nativePointer: NativePointer<RealmObjectT> get() = objectPointer
    val nativeObject: NativePointer<RealmObjectT> get() = objectPointer
    val pointer: NativePointer<RealmObjectT> get() = objectPointer

    /**
     * The four aliases below forward here, so an unknown name gets the same outcome from each of
     * them.
     */
    fun propertyInfoOrThrow(name: String) = PropertyInfo(reference.propertyInfoOrThrow(name))
    fun propertyInfo(name: String) = propertyInfoOrThrow(name)
    fun getPropertyInfo(name: String) = propertyInfoOrThrow(name)
    fun findProperty(name: String) = propertyInfoOrThrow(name)
    fun propertyOrThrow(name: String) = propertyInfoOrThrow(name)
}
