/*
 * Checks that CategoryBuilder, run as a coroutine body, turns a mixed list of item data into
 * Category rows and appends them to a shared output list. It checks which entries become rows and
 * their titles, positions, awaited items and scope. It also checks that a run adding no row
 * returns false.
 */
package tasks

import core.Category
import core.ItemScope
import core.ItemSource
import core.ScopeContext
import items.ItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class CategoryBuilderTest {
    @Suppress("UNCHECKED_CAST")
    private suspend fun run(job: CategoryBuilder) =
        withContext(EmptyCoroutineContext, job as suspend CoroutineScope.() -> Any?)

    @Test
    fun rowsForItemsWithAnIdCountedFromOneAndNamedByPositionWhenUntitled() = runBlocking {
        // The owner borrows runBlocking's scope, and its load answers "items of <id>", so each
        // row's awaited items show which source it was built from.
        val owner = object : ScopeContext.Owner, CoroutineScope by this {
            override suspend fun load(source: ItemSource) = listOf("items of ${source.id}")
        }
        val context = ScopeContext(owner)
        val scope = ItemScope()
        val output = mutableListOf<Any?>()
        val items = listOf(ItemData("7", "Films"), null, ItemData(null, "No id"), ItemData("9", null))
        assertEquals(true, run(CategoryBuilder(output, items, context, scope, null)))
        val rows = output.map { it as Category }
        // Positions count over the whole input, including the null and id-less entries: id "9" is
        // the fourth entry, so its untitled row is named "Category 4".
        assertEquals(listOf("Films" to 1, "Category 4" to 4), rows.map { it.title to it.position })
        assertEquals(listOf("items of 7"), rows[0].items.await())
        assertEquals(listOf("items of 9"), rows[1].items.await())
        assertSame(scope, rows[1].scope)
        // This second run appends to the same output; its single id-less item adds no row, so the
        // run returns false and the size stays 2.
        assertEquals(false, run(CategoryBuilder(output, listOf(ItemData(null, "x")), context, scope, null)))
        assertEquals(2, output.size)
    }
}
