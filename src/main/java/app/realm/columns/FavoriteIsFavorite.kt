/*
 * Reads and writes the is_favorite Boolean of a RealmFavorite. The setter casts the value to
 * Boolean, so a null or non-Boolean value throws.
 */
package app.realm.columns

import fr.selleren.realmdb.tables.RealmFavorite
import kotlin.jvm.internal.n_2

object FavoriteIsFavorite : n_2(
    RealmFavorite::class.java,
    "is_favorite",
    "is_favorite()Z"
) {
    override fun f(receiver: Any?, value: Any?) {
        (receiver as RealmFavorite?)!!.is_favorite = value as Boolean
    }

    override fun get(receiver: Any?): Boolean {
        return (receiver as RealmFavorite?)!!.is_favorite
    }
}
