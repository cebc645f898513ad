/*
 * Mutable property reference over the id of a RealmSeries; get returns the boxed Long and set
 * writes the value back.
 */
package app.realm.accessors

import fr.selleren.realmdb.migration.RealmSeries
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object SeriesIdProperty : MutablePropertyReference1Impl(RealmSeries::class.java, "id", "getId()J", 0) {
  /**
   * A null value fails the Number cast and throws.
   */
  override fun set(receiver: Any?, `value`: Any?): Unit {
    (receiver as RealmSeries).id = (`value` as kotlin.Number).toLong()
  }

  override fun get(receiver: Any?): Any? {
    return (receiver as RealmSeries).id
  }
}
