/*
 * Round-trips a user status and a purchase through kotlinx JSON and checks that the decoded copies
 * are equal with equal hash codes. It also checks that a different authorization status, or a
 * different purchase time, makes the values unequal.
 */
package fr.selleren.common.entities.nextv_cloud

import fr.selleren.common.entities.nextv_cloud.PremiumEntities.AuthorizationStatus
import fr.selleren.common.entities.nextv_cloud.PremiumEntities.Purchase
import fr.selleren.common.entities.nextv_cloud.PremiumEntities.UserStatus
import kotlinx.datetime.Instant
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class PremiumEntitiesTest {
    @Test
    fun statusAndPurchaseReadBackEqualWithEqualHashes() {
        val purchase = Purchase("premium-1", Instant.parse("2024-05-01T10:00:00Z"))
        val status = UserStatus(AuthorizationStatus.GRANTED, listOf(purchase))
        // Encoding the status also encodes its nested purchase list, so this equality covers the
        // list element too.
        val statusBack = Json.decodeFromString<UserStatus>(Json.encodeToString(status))
        val purchaseBack = Json.decodeFromString<Purchase>(Json.encodeToString(purchase))
        assertEquals(status, statusBack)
        assertEquals(status.hashCode(), statusBack.hashCode())
        assertEquals(purchase, purchaseBack)
        assertEquals(purchase.hashCode(), purchaseBack.hashCode())
        assertNotEquals(status, UserStatus(AuthorizationStatus.REJECTED, listOf(purchase)))
        assertNotEquals(purchase, Purchase("premium-1", Instant.parse("2024-05-02T10:00:00Z")))
    }
}
