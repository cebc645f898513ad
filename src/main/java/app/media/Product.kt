package app.media

/** Something that can be bought: a one-time purchase or a subscription. */
interface Product {
    val sku: String
    val name: String
    /**
     * The price is text as given; nothing here parses it.
     */
    val price: String
}

/** How often a subscription is paid. */
enum class BillingPeriod { Month, Year }

/** A group of users (UserGroupId names one). */
interface UserGroup

/** How an account signed in. */
enum class AuthProvider { Email, Google, Anonymous }
