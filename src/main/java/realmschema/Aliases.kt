/*
 * Lets realmschema code name the schema package's ClassInfo and PropertyInfo wrappers.
 */
package realmschema

typealias ClassInfo = schema.ClassInfo
typealias PropertyInfo = schema.PropertyInfo
