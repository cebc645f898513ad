package app.realm.columns

import io.realm.kotlin.internal.RealmObjectInternal
import objects.RealmReference

// A model's Realm reference as this package reads it (null = unmanaged).
val RealmObjectInternal.objectReference: RealmReference? get() = io_realm_kotlin_objectReference?.let(::RealmReference)
