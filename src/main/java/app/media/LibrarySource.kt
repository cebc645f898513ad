package app.media

import kotlinx.coroutines.sync.withLock
import support.LookupKey
import support.PendingQueue

/** The user's favourites and playback positions (in memory), one entry per item. */
class LibrarySource {
    /**
     * Every access takes this lock, so add, update and remove are atomic with their membership
     * check.
     */
    private val queue = PendingQueue()
    /**
     * Insertion order is kept. list re-sorts by date, and the sort is stable, so equal dates keep
     * insertion order.
     */
    private val entries = LinkedHashMap<LookupKey, LibraryEntry>()

    /** Adds an entry for an item that has none yet. */
    @JvmName("add")
    suspend fun add(entry: LibraryEntry): Result<LibraryEntry> {
        val key = entry.key
        return queue.withLock {
            // A duplicate fails instead of overwriting; update replaces an entry.
            if (key in entries) Result.failure(IllegalStateException("$key is already in the library"))
            else Result.success(entry.also { entries[key] = it })
        }
    }

    /** The entry of an item, or null. */
    @JvmName("find")
    suspend fun find(key: LookupKey): Result<LibraryEntry?> = queue.withLock { Result.success(entries[key]) }

    /** All entries, the latest changed first. */
    @JvmName("list")
    suspend fun list(): Result<List<LibraryEntry>> = queue.withLock { Result.success(entries.values.sortedByDescending { it.date }) }

    /** Replaces the entry of the same item. */
    @JvmName("update")
    suspend fun update(entry: LibraryEntry): Result<LibraryEntry> = queue.withLock {
        if (entry.key !in entries) Result.failure(NoSuchElementException("${entry.key} is not in the library"))
        else Result.success(entry.also { entries[it.key] = it })
    }

    /** Removes the entry of an item and returns it. */
    @JvmName("remove")
    suspend fun remove(key: LookupKey): Result<LibraryEntry> = queue.withLock {
        entries.remove(key)?.let { Result.success(it) } ?: Result.failure(NoSuchElementException("$key is not in the library"))
    }
}
