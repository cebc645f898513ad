/*
 * Exposes the category_id column of RealmCategoryUserData through get and f, passing the class,
 * column name and getter signature "getCategory_id()J" to the n_2 constructor.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmCategoryUserData
import kotlin.jvm.internal.n_2

object CategoryUserDataCategoryIdProperty : n_2 (
    RealmCategoryUserData::class.java,
    "category_id",
    "getCategory_id()J"
) {
    override fun get(receiver: Any?): Long {
        receiver as RealmCategoryUserData
        return receiver.category_id
    }

    override fun f(receiver: Any, value: Any?) {
        receiver as RealmCategoryUserData
        // Any Number is accepted and narrowed with toLong, so an Int 7 stores 7L and a Double 2.9
        // stores 2.
        value as Number
        receiver.category_id = value.toLong()
    }
}
