/*
 * Backs a Kotlin property with one SharedPreferences key, the property's name, stored as an enum
 * name, a boolean or a string according to kind.
 */
package store

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in SharedPreferences under the property's name; [kind] says how the value is stored. */
class PreferenceDelegate<T>(
    private val prefs: SharedPreferences,
    @JvmField val kind: Int,
    private val default: T,
) : ReadWriteProperty<Any?, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A key that was never written reads as the default.
        if (!prefs.contains(property.name)) return default
        return when (kind) {
            // Looks up the stored name among the default's enum constants; a name that matches
            // none falls back to the default.
            ENUM -> {
                val name = prefs.getString(property.name, null)
                (default as Enum<*>).declaringJavaClass.enumConstants.firstOrNull { it.name == name } ?: default
            }
            BOOLEAN -> prefs.getBoolean(property.name, false)
            else -> prefs.getString(property.name, null)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        when (kind) {
            // Written by name, so getValue can match it against the enum's constants.
            ENUM -> editor.putString(property.name, (value as Enum<*>).name)
            BOOLEAN -> editor.putBoolean(property.name, value as Boolean)
            else -> editor.putString(property.name, value as String?)
        }
        editor.apply()
    }

    /**
     * Any kind other than ENUM and BOOLEAN is read and written as a string.
     */
    companion object {
        const val ENUM = 0
        const val BOOLEAN = 1
        const val STRING = 2
    }
}
