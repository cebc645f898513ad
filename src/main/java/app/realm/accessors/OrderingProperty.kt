/*
 * Exposes the ordering list of RealmCategoryOrderingData as a mutable property reference, so the
 * whole list can be read or replaced generically.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmCategoryOrderingData
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object OrderingProperty : MutablePropertyReference1Impl(
    RealmCategoryOrderingData::class.java, "ordering", "getOrdering()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as RealmCategoryOrderingData).ordering

    /**
     * Only the cast to RealmList is checked at runtime; the element type is not verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RealmCategoryOrderingData).ordering = value as RealmList<Long>
    }
}
