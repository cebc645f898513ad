package realmvalues

import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmValueCPtr
import io.realm.kotlin.internal.interop.realm_value_t

/** The accessors' names for the two halves of Realm's value read: a fresh struct, and reading a property into it (its value type). */
object NativeValueAccess {
    @JvmStatic fun allocateValue(obj: NativePointer<*>, name: String): realm_value_t = RealmValueCPtr.newValue(obj, name)
    @JvmStatic fun newValue(obj: NativePointer<*>, name: String): realm_value_t = RealmValueCPtr.newValue(obj, name)
    @JvmStatic fun readValueType(value: realm_value_t?, obj: Long, key: Long, out: realm_value_t?): Int = RealmValueCPtr.readType(value, obj, key, out)
}
