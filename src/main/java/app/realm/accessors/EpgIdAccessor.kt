/*
 * Exposes RealmEpg.id as a Long through n_2, and f accepts any Number, so Int 7 is stored as 7L.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmEpg
import kotlin.jvm.internal.n_2

public object EpgIdAccessor : n_2(
 RealmEpg::class.java,
 "id",
 "getId()J",
) {
 public override fun f(receiver: Any?, value: Any?) { (receiver as RealmEpg).id = (value as Number).toLong() }

 public override fun get(receiver: Any?): Any? = (receiver as RealmEpg).id
}
