package realmvalues

import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmValueCPtr
import io.realm.kotlin.internal.interop.realm_value_t

/**
 * The two halves of Realm's value read, written once for every accessor of app/realm: a fresh
 * struct for an object, and reading a property into it (its value type). Each half goes by
 * several names, as the accessors call it.
 */
object NativeValueAccess {
    /**
     * Every name below ends in RealmValueCPtr.newValue and they differ only in name, so each must
     * stay for the accessors calling it.
     */
    @JvmStatic fun newValue(obj: NativePointer<*>, name: String): realm_value_t = RealmValueCPtr.newValue(obj, name)
    @JvmStatic fun allocate(obj: NativePointer<*>, name: String): realm_value_t = newValue(obj, name)
    @JvmStatic fun allocateValue(obj: NativePointer<*>, name: String): realm_value_t = newValue(obj, name)
    @JvmStatic fun createValue(obj: NativePointer<*>, name: String): realm_value_t = newValue(obj, name)
    @JvmStatic fun initAccessor(obj: NativePointer<*>, name: String): realm_value_t = newValue(obj, name)
    @JvmStatic fun readValue(obj: NativePointer<*>, name: String): realm_value_t = newValue(obj, name)

    /**
     * Returns the value type read into out for property key of obj, and the five names below
     * forward here unchanged.
     */
    @JvmStatic fun readValueType(value: realm_value_t?, obj: Long, key: Long, out: realm_value_t?): Int = RealmValueCPtr.readType(value, obj, key, out)
    /**
     * Overloads readValue(obj, name) above, and the parameter types tell the two apart.
     */
    @JvmStatic fun readValue(value: realm_value_t?, obj: Long, key: Long, out: realm_value_t?): Int = readValueType(value, obj, key, out)
    @JvmStatic fun readType(value: realm_value_t?, obj: Long, key: Long, out: realm_value_t?): Int = readValueType(value, obj, key, out)
    @JvmStatic fun getType(value: realm_value_t?, obj: Long, key: Long, out: realm_value_t?): Int = readValueType(value, obj, key, out)
    @JvmStatic fun getValueType(value: realm_value_t?, obj: Long, key: Long, out: realm_value_t?): Int = readValueType(value, obj, key, out)
    @JvmStatic fun getNullableValue(value: realm_value_t?, obj: Long, key: Long, out: realm_value_t?): Int = readValueType(value, obj, key, out)
}
