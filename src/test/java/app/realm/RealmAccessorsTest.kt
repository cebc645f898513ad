/*
 * Checks every property-reference object in the app/realm accessors and columns packages by
 * writing and reading values on newly constructed models. The case list comes from scanning those
 * packages' compiled class directories, loading each class and keeping those whose static INSTANCE
 * or instance field holds a MutablePropertyReference1. Each such reference is wrapped in a Case,
 * which takes the property's JVM type descriptor and owning model class from it. The three tests
 * then check round trips, the failures on wrong types and nulls, and how a Double sent to a number
 * property is handled.
 */
package app.realm

import fr.selleren.realmdb.migration.RealmChannelInGroup
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.File
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.MutablePropertyReference1

/** Every property accessor of app/realm on unmanaged models (the only kind Realm's x86-64-only native library allows here). */
class RealmAccessorsTest {
    /**
     * type is the part of the JVM signature after ')'. For example, a signature ending in ")J"
     * gives "J" for a primitive long, while ")Ljava/lang/Long;" gives the boxed form, so a
     * one-letter type marks a primitive.
     */
    private class Case(val ref: MutablePropertyReference1) {
        val type = ref.signature.substringAfter(')')
        val owner = (ref.owner as ClassBasedDeclarationContainer).jClass
        val property = "${owner.simpleName}.${ref.name}"
        /**
         * model is a getter that builds a new instance through the no-argument constructor on each
         * read. Tests that read back what they wrote must keep one instance in a local.
         */
        val model get() = owner.getDeclaredConstructor().newInstance()
        override fun toString() = "${ref.javaClass.simpleName} ($property)"
    }

    /**
     * getResource needs each package to be a plain directory on the class path, since the File
     * listing cannot look into a jar. Sorting the names keeps the case order stable, and
     * mapNotNull drops classes that have no such field.
     */
    private val cases = listOf("accessors", "columns").flatMap { pkg ->
        File(javaClass.classLoader.getResource("app/realm/$pkg")!!.toURI()).list()!!.sorted().mapNotNull { file ->
            val type = Class.forName("app.realm.$pkg.${file.removeSuffix(".class")}")
            val field = type.fields.firstOrNull { it.name == "INSTANCE" || it.name == "instance" }
            (field?.get(null) as? MutablePropertyReference1)?.let(::Case)
        }
    }

    // a value of each property type that differs from the models' defaults
    private fun sample(case: Case): Any = when (case.type) {
        "J", "Ljava/lang/Long;" -> 42L
        "Z", "Ljava/lang/Boolean;" -> true
        "I", "Ljava/lang/Integer;" -> 7
        "F", "Ljava/lang/Float;" -> 2.5f
        "Ljava/lang/Double;" -> 3.5
        "Ljava/lang/String;" -> "v-${case.ref.name}"
        "Lio/realm/kotlin/types/RealmList;" -> realmListOf(3L, 1L)
        "Lio/realm/kotlin/types/RealmSet;" -> realmSetOf(RealmChannelInGroup().apply { channelId = 9 })
        else -> error("no sample for $case ${case.type}")
    }

    /**
     * Sets the value on a new model and compares only the class of what is thrown. A set that
     * succeeds gives null, which fails the assertion with the case and value in its message.
     */
    private fun fails(case: Case, value: Any?, expected: Class<out Throwable>) {
        val error = runCatching { case.ref.set(case.model, value) }.exceptionOrNull()
        assertEquals("$case with $value", expected, error?.javaClass)
    }

    @Test
    fun everyAccessorWritesWhatItReads() {
        // This count fixes how many accessors the scan finds, so adding or removing one changes
        // it.
        assertEquals(134, cases.size)
        for (case in cases) {
            val model = case.model
            val value = sample(case)
            case.ref.set(model, value)
            assertEquals(case.toString(), value, case.ref.get(model))
        }
    }

    @Test
    fun wrongTypesAndNullsFailAsTheCastsSay() {
        val nonNullObjects = setOf("RealmProfile.uuid", "RealmChannel.name", "RealmCategory.name", "RealmGroup.name",
            "RealmGroup.channels", "RealmGroupOrderingData.ordering", "RealmCategoryOrderingData.ordering")
        for (case in cases) {
            fails(case, Any(), ClassCastException::class.java)
            // Null fails with NullPointerException for primitive setters and for the listed
            // non-null object properties. Every other property must store null and return it.
            if (case.type.length == 1 || case.property in nonNullObjects) {
                fails(case, null, NullPointerException::class.java)
            } else {
                val model = case.model
                case.ref.set(model, null)
                assertNull(case.toString(), case.ref.get(model))
            }
        }
    }

    @Test
    fun numbersNarrowOnlyWhereTheSetterConverts() {
        for (case in cases) {
            val converted: Any = when (case.type) {
                "J" -> 7L
                "I" -> 7
                "F" -> 7.9f
                "Ljava/lang/Long;", "Ljava/lang/Integer;", "Ljava/lang/Float;", "Ljava/lang/Double;" -> {
                    // boxed: a cast, so another kind of number is refused
                    fails(case, if (case.type == "Ljava/lang/Long;") Integer.valueOf(7) else 7L, ClassCastException::class.java)
                    continue
                }
                else -> continue
            }
            // A single instance, so the read sees the value just written.
            val model = case.model
            case.ref.set(model, 7.9)
            assertEquals(case.toString(), converted, case.ref.get(model))
        }
    }
}
