package store

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A list kept in SharedPreferences under [key], one item a line (written with [encode], read with
 * [decode]), published as a flow: null until a list is stored.
 */
class StoredList<T : Any>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val encode: (T) -> String,
    private val decode: (String) -> T?,
) {
    /**
     * Read once here, and after that only update changes the flow.
     */
    private val state = MutableStateFlow<List<T>?>(prefs.getString(key, null)?.let(::read))
    val flow: StateFlow<List<T>?> get() = state

    @Suppress("UNCHECKED_CAST")
    fun update(items: List<*>) {
        val list = items as List<T>
        prefs.edit().putString(key, list.joinToString("\n", transform = encode)).apply()
        state.value = list
    }

    /**
     * An empty stored text is an empty list, not one blank line, and undecodable lines are
     * dropped.
     */
    private fun read(text: String) = if (text.isEmpty()) emptyList() else text.split("\n").mapNotNull(decode)
}
