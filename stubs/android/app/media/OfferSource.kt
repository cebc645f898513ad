package app.media

/**
 * Stands for the app store's billing client, which is not rebuilt here: it lists the premium
 * products and answers that none is bought. Only a test's own call to [recordPurchaseForTest] may
 * change that.
 */
class OfferSource {
    private val products: List<Product> = listOf(
        Subscription("premium_monthly", "Premium", BillingPeriod.Month, "2.99"),
        Subscription("premium_yearly", "Premium", BillingPeriod.Year, "24.99"),
        OneTimePurchase("premium_lifetime", "Premium for life", "49.99"),
    )
    private val purchased = mutableSetOf<String>()

    /** The products offered to the user's group, each with whether it is bought. */
    @JvmName("fetchOffers")
    suspend fun fetchOffers(group: UserGroup?): Result<List<Offer>> =
        Result.success(products.map { Offer(it, synchronized(purchased) { it.sku in purchased }) })

    fun recordPurchaseForTest(sku: String) {
        synchronized(purchased) { purchased += sku }
    }
}
