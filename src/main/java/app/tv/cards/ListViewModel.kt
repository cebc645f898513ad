package app.tv.cards

/** A list that loads its items itself: [refresh] loads them, [updateItems] shows a list (main thread). */
interface ListViewModel {
    /**
     * Suspends while loading; the loaded list is then shown through updateItems.
     */
    suspend fun refresh()
    fun updateItems(items: List<*>)
}
