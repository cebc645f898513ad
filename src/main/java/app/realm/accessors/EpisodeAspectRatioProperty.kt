// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpisode
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.n_2
import realmvalues.NativeValueAccess

/**
 * Reads and writes the nullable string column xc_aspectRatio of a RealmEpisode, registered with
 * the parent n_2 under the getter signature getXc_aspectRatio()Ljava/lang/String;. Both f and get
 * branch on realm_accessor. When it is null, the episode is unmanaged and the value lives in
 * xcAspectRatioValue. Otherwise the value goes through the native object pointer using realmcJNI
 * and NativeValueAccess. The write path validates the reference and rejects primary-key writes
 * before any native value is built.
 */
object EpisodeAspectRatioProperty : n_2(
    RealmEpisode::class.java,
    "xc_aspectRatio",
    "getXc_aspectRatio()Ljava/lang/String;"
) {
    override fun f(receiver: Any?, value: Any?) {
        val episode = receiver as RealmEpisode
        val aspectRatio = value as String?
        val reference = episode.realm_accessor
        // A null accessor means no realm manages the episode, so only the Kotlin field is touched
        // and no native call is made.
        if (reference == null) {
            episode.xcAspectRatioValue = aspectRatio
        } else {
            reference.checkValid()
            val key = reference.propertyOrThrow("xc_aspectRatio").key
            val metadata = reference.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { io.realm.kotlin.internal.interop.s(it.key) }
            // The write is refused when the property key equals the primary key, and the throw
            // comes before the allocator exists, so nothing is left to release.
            if (primaryKey != null && io.realm.kotlin.internal.interop.s.a(key, primaryKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKey.a)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                )
            }
            val allocator = io.realm.kotlin.internal.interop.n_2()
            // The finally block calls g on every exit, including when realm_set_value throws.
            try {
                val objectPointer = reference.objectPointer
                val transport = if (aspectRatio == null) {
                    allocator.i()
                } else {
                    allocator.k(aspectRatio)
                }
                val objectPtr = (objectPointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(objectPtr, key, realm_value_t.b(transport), transport, false)
            } finally {
                allocator.g()
            }
        }
    }

    override fun get(receiver: Any?): Any? {
        val episode = receiver as RealmEpisode
        val reference = episode.realm_accessor
        val aspectRatio: String?
        if (reference == null) {
            aspectRatio = episode.xcAspectRatioValue
        } else {
            val key = reference.metadata.propertyOrThrow("xc_aspectRatio").key
            val objectPointer = reference.objectPointer
            var transport: realm_value_t? = NativeValueAccess.newValue(objectPointer, "obj")
            val objectPtr = (objectPointer as LongPointerWrapper).ptr
            // A stored null maps to nullState 1, and the method returns null; any other stored
            // type maps to 0, and the string is read from the transport.
            val nullState = if (NativeValueAccess.readType(transport, objectPtr, key, transport)
                == io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL.nativeValue
            ) {
                1
            } else {
                0
            }
            if (nullState == 1) {
                transport = null
            } else if (nullState != 0) {
                throw NoWhenBranchMatchedException()
            }
            aspectRatio = transport?.string
        }
        return aspectRatio
    }
}
