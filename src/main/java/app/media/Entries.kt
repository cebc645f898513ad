package app.media

import fr.selleren.realmdb.migration.RealmCategory
import fr.selleren.realmdb.migration.RealmChannel
import fr.selleren.realmdb.migration.RealmEpg
import fr.selleren.realmdb.migration.RealmEpisode
import fr.selleren.realmdb.migration.RealmFavorite
import fr.selleren.realmdb.migration.RealmMovie
import fr.selleren.realmdb.migration.RealmMovieDetails
import fr.selleren.realmdb.migration.RealmPlayback
import fr.selleren.realmdb.migration.RealmSeries
import fr.selleren.realmdb.migration.RealmSeriesDetails
import ic.ContentType
import support.LookupKey

// The data the sources hand out. Each keeps its Realm model (unmanaged, in memory) in `model`;
// the other members are what the portal says beyond the model. Dates are epoch milliseconds.

/** What the portal refused, and why. */
class AccountRefused(val reason: Reason, message: String) : Exception(message) {
    /**
     * ProfileSource throws Expired both at login and later, and XtreamClient throws it when an
     * action is answered with auth 0 after login.
     */
    enum class Reason { WrongCredentials, Expired, Inactive }
}

/** A user name and password for the server chosen by name (SplashRTX.selectedDnsName). */
data class Credentials(val userName: String, val password: String)

/** A page of one kind of item, in one category or all of them. */
class CatalogQuery<T : CatalogEntry> private constructor(
    val type: ContentType, val categoryId: Long?, val offset: Int, val limit: Int,
) {
    /**
     * The constructor is private so the type argument always matches type: live gives Channel,
     * movies Movie and series Series, while of leaves it CatalogEntry. The default limit
     * Int.MAX_VALUE means no limit.
     */
    companion object {
        /** A page of any kind, for a screen made for a ContentType. */
        @JvmStatic @JvmOverloads
        fun of(type: ContentType, categoryId: Long? = null, offset: Int = 0, limit: Int = Int.MAX_VALUE) =
            CatalogQuery<CatalogEntry>(type, categoryId, offset, limit)

        @JvmStatic @JvmOverloads
        fun live(categoryId: Long? = null, offset: Int = 0, limit: Int = Int.MAX_VALUE) =
            CatalogQuery<Channel>(ContentType.Live, categoryId, offset, limit)

        @JvmStatic @JvmOverloads
        fun movies(categoryId: Long? = null, offset: Int = 0, limit: Int = Int.MAX_VALUE) =
            CatalogQuery<Movie>(ContentType.Movies, categoryId, offset, limit)

        @JvmStatic @JvmOverloads
        fun series(categoryId: Long? = null, offset: Int = 0, limit: Int = Int.MAX_VALUE) =
            CatalogQuery<Series>(ContentType.Series, categoryId, offset, limit)
    }
}

/** A live channel, a film or a series of the catalogue. */
sealed class CatalogEntry(val type: ContentType) {
    abstract val id: Long
    abstract val name: String
    abstract val cover: String?
    abstract val categoryId: Long
    val key: LookupKey get() = LookupKey(type, id)
    /**
     * Equality and hash go by type and id only. Two entries of one item with other names or covers
     * are equal, and a channel and a film with the same id are not.
     */
    override fun equals(other: Any?) = other is CatalogEntry && other.key == key
    override fun hashCode() = key.hashCode()
    override fun toString() = "${type.name}($id, $name)"
}

/** Something with a stream: a channel, a film or an episode. */
sealed interface Playable

/** A film or a series: it has details. */
sealed interface VodEntry<D : Details>

sealed interface Details

class Channel(
    val model: RealmChannel,
    override val categoryId: Long,
    /** The channel's id in XMLTV guides (epg_channel_id). */
    val epgChannelId: String?,
    /** Days of catch-up the portal keeps (tv_archive_duration); 0 without catch-up. */
    val archiveDays: Int,
) : CatalogEntry(ContentType.Live), Playable {
    override val id get() = model.id
    override val name get() = model.name
    override val cover get() = model.icon
    /**
     * A negative archiveDays also counts as no catch-up.
     */
    val hasArchive get() = archiveDays > 0
}

class Movie(
    val model: RealmMovie,
    override val name: String,
    /** The container extension of the stream (container_extension). */
    val extension: String,
    val added: Long?,
) : CatalogEntry(ContentType.Movies), Playable, VodEntry<MovieInfo> {
    override val id get() = model.id
    override val cover get() = model.cover
    override val categoryId get() = model.category_id
}

class Series(val model: RealmSeries, override val cover: String?, val rating: Double?) :
    CatalogEntry(ContentType.Series), VodEntry<SeriesInfo> {
    override val id get() = model.id
    /**
     * A model without a name gives an empty name, so callers such as search never meet null.
     */
    override val name get() = model.name.orEmpty()
    override val categoryId get() = model.category_id
}

/** A film's details; the audio track as the portal describes it. */
class MovieInfo(val movie: Movie, val model: RealmMovieDetails, val cast: String?, val releaseDate: String?, val audio: Audio?) : Details

/** A series' details and its episodes by season number (in order). */
class SeriesInfo(val series: Series, val model: RealmSeriesDetails, val releaseDate: String?, val seasons: Map<Long, List<Episode>>) : Details

class Episode(val model: RealmEpisode, val title: String) : Playable {
    val id get() = model.id
}

/**
 * A programme of a channel's guide; [hasArchive] when it can be watched again (catch-up). [start]
 * and [end] are moved by the EPG source's [offset]; [ownStart] and the model's end are the guide's own.
 */
class Programme(val model: RealmEpg, val channel: Channel, val ownStart: Long, val hasArchive: Boolean, val offset: Long) {
    val title get() = model.title.orEmpty()
    /**
     * Example: ownStart 1_000_000 and offset 3_600_000 give start 4_600_000. The end moves by the
     * same offset.
     */
    val start get() = ownStart + offset
    val end get() = model.end + offset
    /**
     * The start is included and the end is not, so a programme ending exactly at now is not on
     * air.
     */
    fun isOnAir(now: Long = System.currentTimeMillis()) = now in start until end
}

/** A favourite and/or a playback position of one item. */
class LibraryEntry(val key: LookupKey, val favorite: RealmFavorite? = null, val playback: RealmPlayback? = null) {
    /**
     * This is the later of the two dates. An entry with neither has date 0 and sorts last in
     * LibrarySource.list.
     */
    val date get() = maxOf(favorite?.date ?: 0, playback?.date ?: 0)

    companion object {
        @JvmStatic
        fun favorite(key: LookupKey, now: Long = System.currentTimeMillis()) =
            LibraryEntry(key, RealmFavorite().apply { isFavorite = true; date = now })

        @JvmStatic
        fun playback(key: LookupKey, positionMs: Long, durationMs: Long, now: Long = System.currentTimeMillis()) =
            LibraryEntry(key, playback = RealmPlayback().apply {
                positionInMilliseconds = positionMs
                // Example: 30_000 of 120_000 ms gives 25f. A zero or negative duration gives 0
                // instead of dividing by it.
                percent = if (durationMs > 0) 100f * positionMs / durationMs else 0f
                date = now
            })
    }
}

/** A product of the shop, and whether it is bought. */
data class Offer(val product: Product, val purchased: Boolean)

/**
 * The type is stored as its ordinal, so reordering ContentType changes what stored categories
 * mean.
 */
internal fun category(id: Long, name: String, num: Long, type: ContentType) = RealmCategory().also {
    it.id = id
    it.name = name
    it.num = num
    it.type = type.ordinal
}
