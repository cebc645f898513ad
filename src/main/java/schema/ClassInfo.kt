/*
 * Wraps Realm's class and property metadata so the accessors can reach a property by its numeric
 * key or by its name. Lookups by key give null when the class has no property with that key.
 * Lookups by name go through Realm's getOrThrow. Each lookup wraps what it finds in a new
 * PropertyInfo, so two calls give two distinct objects.
 */
package schema

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata

/** Realm's [ClassMetadata] under the member names the accessors of app/realm use for it. */
class ClassInfo(@JvmField val metadata: ClassMetadata) {
    /**
     * Null when the class has no primary key.
     */
    val primaryKeyProperty: PropertyInfo? get() = metadata.primaryKeyProperty?.let(::PropertyInfo)
    val primaryKey: PropertyInfo? get() = primaryKeyProperty

    operator fun get(key: PropertyKey): PropertyInfo? = metadata[key]?.let(::PropertyInfo)
    /**
     * Wraps the raw long in a PropertyKey, so every long-keyed alias below ends in the PropertyKey
     * lookup above.
     */
    operator fun get(key: Long): PropertyInfo? = get(PropertyKey(key))
    fun getPropertyByKey(key: Long) = get(key)
    fun propertyByKey(key: Long) = get(key)
    fun getPropertyInfo(key: Long) = get(key)
    fun propertyInfoByKey(key: Long) = get(key)
    fun findPropertyByKey(key: Long) = get(key)

    fun getOrThrow(name: String) = PropertyInfo(metadata.getOrThrow(name))
    fun getPropertyByName(name: String) = getOrThrow(name)
    fun propertyByName(name: String) = getOrThrow(name)
    fun propertyInfoByName(name: String) = getOrThrow(name)
    fun propertyInfoOrThrow(name: String) = getOrThrow(name)
    fun getPropertyOrThrow(name: String) = getOrThrow(name)
    fun findProperty(name: String) = getOrThrow(name)
    fun propertyOrThrow(name: String) = getOrThrow(name)
    fun propertyInfo(name: String) = getOrThrow(name)
    fun property(name: String) = getOrThrow(name)
}

/** Realm's [PropertyMetadata] as the accessors read it: the key as a long, and the name. */
class PropertyInfo(@JvmField val metadata: PropertyMetadata) {
    /**
     * Unwraps the PropertyKey to its long; columnKey gives the same number.
     */
    val key: Long get() = metadata.key.key
    val columnKey: Long get() = key

    val name: String get() = metadata.name
}
