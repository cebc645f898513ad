/*
 * Wraps the category_id field of RealmCategoryOrderingData as a mutable property reference for
 * generic get and set.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmCategoryOrderingData
import kotlin.jvm.internal.MutablePropertyReference1Impl

object CategoryOrderingDataCategoryIdProperty : MutablePropertyReference1Impl(
    RealmCategoryOrderingData::class.java,
    "category_id",
    "getCategory_id()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCategoryOrderingData).category_id
    /**
     * Any Number is narrowed by toLong, so an Int 7 is stored as 7L.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmCategoryOrderingData).category_id = (value as Number).toLong()
    }
}
