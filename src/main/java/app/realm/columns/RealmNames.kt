package app.realm.columns

import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.interop.realm_value_t
import objects.RealmReference

// A model's Realm reference as this package reads it (null = unmanaged).
val RealmObjectInternal.objectReference: RealmReference? get() = io_realm_kotlin_objectReference?.let(::RealmReference)

/** realm_value_t's integer getter by its R8 name. */
fun realm_value_t.f(): Long = integer
