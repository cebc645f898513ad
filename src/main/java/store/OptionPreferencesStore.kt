/*
 * Stores one options page's three flags and two numbers in a private SharedPreferences file named
 * by the caller, each under the property's own name. Every getter reads the file afresh, with
 * false or 0 when the key is missing, and every setter writes one key with apply.
 */
package store

import android.content.Context
import prefs.OptionPreferences

/** The choices of one options page, kept in the SharedPreferences file named [name]. */
class OptionPreferencesStore(context: Context, name: String) : OptionPreferences {
    /**
     * Stores made with the same name read and write the same file.
     */
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override var firstFlag: Boolean
        get() = prefs.getBoolean("firstFlag", false)
        set(value) = prefs.edit().putBoolean("firstFlag", value).apply()
    override var secondFlag: Boolean
        get() = prefs.getBoolean("secondFlag", false)
        set(value) = prefs.edit().putBoolean("secondFlag", value).apply()
    override var thirdFlag: Boolean
        get() = prefs.getBoolean("thirdFlag", false)
        set(value) = prefs.edit().putBoolean("thirdFlag", value).apply()
    override var firstLong: Long
        get() = prefs.getLong("firstLong", 0)
        set(value) = prefs.edit().putLong("firstLong", value).apply()
    override var secondLong: Long
        get() = prefs.getLong("secondLong", 0)
        set(value) = prefs.edit().putLong("secondLong", value).apply()
}
