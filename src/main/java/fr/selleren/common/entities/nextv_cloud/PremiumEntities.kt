/*
 * Defines serializable value types for a user's premium state: an authorization status plus a list
 * of purchases, each an id paired with an instant. UserStatus holds Purchase values, so its
 * equality, hashing and string form reach each Purchase through the list's own equals, hashCode
 * and toString.
 */
package fr.selleren.common.entities.nextv_cloud

import kotlinx.datetime.Instant as d_2
import kotlinx.serialization.Serializable
import strings.runtime.support.decoding.internal.util.StringDecoder

object PremiumEntities {

	@Serializable
	enum class AuthorizationStatus {
		NONE,
		GRANTED,
		REJECTED;
	}

	@Serializable
	class UserStatus constructor(
		val authorization: AuthorizationStatus,
		val purchases: List<Purchase>
	) {
		companion object {
			// Encoded text, decoded once when the class is initialized
			private val userStatusStrings = arrayOf(
				"HAX-3b4efa04ca1e0014cd416ee2228fd79d",
				"HAX-b56313fa07f9322956ce45f421fe1c98",
				"HAX-de2c90c0a989f7434830fd168cddacf0",
				"HAX-259869c9dbd474da1677988dc90b317c0c1bdcc74b1d1324bd4138b21d4f5b7d",
				"HAX-b919ac0210383cb0eff43ed066a9a785",
				"HAX-c25bb95bf3ec78b9a68bb9587f5b1a6e",
			).map { StringDecoder.decode(it) }.toTypedArray()

		}

		override fun toString(): String {
			// Places authorization and purchases between decoded entries 3, 4 and 5; the list
			// prints each Purchase through Purchase.toString.
			return "${userStatusStrings[3]}$authorization${userStatusStrings[4]}$purchases${userStatusStrings[5]}"
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is UserStatus) return false
			if (authorization != other.authorization) return false
			// List equality is element by element and order-sensitive, so the same purchases in
			// another order make two statuses unequal.
			if (purchases != other.purchases) return false
			return true
		}

		override fun hashCode(): Int {
			// Combines the same two fields that equals compares, with the usual multiplier of 31,
			// so equal statuses always hash alike.
			var result = authorization.hashCode()
			result = 31 * result + purchases.hashCode()
			return result
		}
	}

	@Serializable
	class Purchase constructor(
		val id: String,
		val date: d_2,
	) {
		companion object {
			// Encoded text, decoded once when the class is initialized
			private val purchaseStrings = arrayOf(
				"HAX-3b4efa04ca1e0014cd416ee2228fd79d",
				"HAX-b56313fa07f9322956ce45f421fe1c98",
				"HAX-de2c90c0a989f7434830fd168cddacf0",
				"HAX-a76e3793a98d83800a66e6c8f20e802b",
				"HAX-9c9a86f1544aa8025fa85d25340d15d5",
				"HAX-c25bb95bf3ec78b9a68bb9587f5b1a6e",
			).map { StringDecoder.decode(it) }.toTypedArray()
		}

		override fun toString(): String {
			return "${purchaseStrings[3]}$id${purchaseStrings[4]}$date${purchaseStrings[5]}"
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Purchase) return false
			if (id != other.id) return false
			// Compared as an Instant, so the same id at a different moment counts as a different
			// purchase.
			if (date != other.date) return false
			return true
		}

		override fun hashCode(): Int {
			var result = id.hashCode()
			result = 31 * result + date.hashCode()
			return result
		}
	}
}
