/*
 * Gets and sets the id of a RealmCategory through untyped receiver and value arguments, with f
 * turning any Number into Long.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmCategory

import kotlin.jvm.internal.n_2

public object CategoryIdProperty : n_2(RealmCategory::class.java, "id", "getId()J") {
  override fun `get`(`receiver`: Any?): Any? = ((`receiver` as RealmCategory).id)

  public override fun f(`receiver`: Any?, `value`: Any?) {
    `receiver` as RealmCategory
    `receiver`.id = (`value` as Number).toLong()
  }
}
