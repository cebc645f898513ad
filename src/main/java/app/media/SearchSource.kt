package app.media

import ic.ContentType

/** Search in the catalogue by name, with the recent searches and suggestions while typing. */
class SearchSource(private val catalog: CatalogSource) {
    private val searches = ArrayDeque<String>()

    /** The items whose name contains [text] (any case), of one kind or of all; the text is kept as a recent search. */
    @JvmName("search")
    suspend fun search(text: String, type: ContentType?): Result<List<CatalogEntry>> = runCatching {
        val wanted = text.trim()
        require(wanted.isNotEmpty()) { "Nothing to search" }
        // Every use of the deque takes this lock.
        synchronized(searches) {
            // Removing first moves a repeated search to the front instead of keeping two copies.
            // Beyond KEPT, the oldest searches drop off.
            searches.remove(wanted)
            searches.addFirst(wanted)
            while (searches.size > KEPT) searches.removeLast()
        }
        (if (type == null) ContentType.values().toList() else listOf(type))
            .flatMap { catalog.all(it, null) }
            .filter { it.name.contains(wanted, ignoreCase = true) }
    }

    /** The latest searches, newest first. */
    @JvmName("recent")
    suspend fun recent(limit: Int?): Result<List<String>> =
        Result.success(synchronized(searches) { searches.take(limit ?: KEPT) })

    /** Recent searches, then names of the catalogue, that have a word starting with [prefix]. */
    @JvmName("suggest")
    suspend fun suggest(prefix: String): Result<List<String>> = runCatching {
        val start = prefix.trim()
        // An empty prefix matches nothing. Words are split on single spaces only, so "a-b" is one
        // word.
        fun matches(name: String) = start.isNotEmpty() && name.split(' ').any { it.startsWith(start, ignoreCase = true) }
        val names = ContentType.values().flatMap { catalog.all(it, null) }.map { it.name }
        (recent(null).getOrThrow() + names).filter(::matches).distinct().take(SUGGESTIONS)
    }

    private companion object {
        const val KEPT = 20
        const val SUGGESTIONS = 10
    }
}
