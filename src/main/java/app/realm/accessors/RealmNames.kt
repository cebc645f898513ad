@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmValueCPtr
import io.realm.kotlin.internal.interop.realm_value_t
import objects.RealmReference

// The names the accessors of this package give to Realm's members, each written once.

// A model's Realm reference (RealmObjectInternal.io_realm_kotlin_objectReference; null = unmanaged)
// under the seven names the accessors read it by.
val RealmObjectInternal.objectReference: RealmReference? get() = io_realm_kotlin_objectReference?.let(::RealmReference)
val RealmObjectInternal.realmObjectReference: RealmReference? get() = objectReference
val RealmObjectInternal.realmReference: RealmReference? get() = objectReference
val RealmObjectInternal.`$realm$Object`: RealmReference? get() = objectReference
val RealmObjectInternal.`realm$objectReference`: RealmReference? get() = objectReference
val RealmObjectInternal.reference: RealmReference? get() = objectReference
val RealmObjectInternal.realm_accessor: RealmReference? get() = objectReference

/**
 * `realm_value_t.getCPtr(v)` / `realm_value_t.b(v)` in this package: as a value this name stands
 * before the class (which stays the type), so the calls reach the C pointer through Realm's package.
 */
val realm_value_t = RealmValueCPtr

/** Read for its class-initialisation side effect. */
val RealmInterop.initToken: RealmInterop get() = this

/** The Android build's name of the internal `ptr`. */
fun LongPointerWrapper<*>.`getPtr$cinterop_release`(): Long = ptr
