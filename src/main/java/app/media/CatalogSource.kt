package app.media

import android.util.Base64
import fr.selleren.realmdb.migration.RealmChannel
import fr.selleren.realmdb.migration.RealmEpg
import fr.selleren.realmdb.migration.RealmEpisode
import fr.selleren.realmdb.migration.RealmMovie
import fr.selleren.realmdb.migration.RealmMovieDetails
import fr.selleren.realmdb.migration.RealmProfile
import fr.selleren.realmdb.migration.RealmSeries
import fr.selleren.realmdb.migration.RealmSeriesDetails
import fr.selleren.realmdb.migration.RealmCategory
import common.EpgSourceConfig
import ic.ContentType
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import support.LookupKey

/**
 * The catalogue of the portal of the profile in use: categories, channels, films and series, their
 * details, guides and stream URLs. Answers are kept per profile for the life of the source.
 */
class CatalogSource(private val profiles: ProfileSource) {
    /**
     * Keys are "profile uuid/request". Nothing is ever removed, so answers last as long as the
     * source.
     */
    private val cache = ConcurrentHashMap<String, Any>()

    /** The XMLTV guides loaded, by URL. */
    private val guides = ConcurrentHashMap<String, Map<String, List<Pair<Long, RealmEpg>>>>()

    @JvmName("categories")
    suspend fun categories(type: ContentType): Result<List<RealmCategory>> = runCatching {
        val action = when (type) {
            ContentType.Live -> "get_live_categories"
            ContentType.Movies -> "get_vod_categories"
            ContentType.Series -> "get_series_categories"
        }
        // Categories are numbered in the portal's order from 1; a missing id becomes 0.
        cached(action) { client ->
            client.array(action).objects().mapIndexed { i, c ->
                category(c.long("category_id") ?: 0, c.text("category_name").orEmpty(), i + 1L, type)
            }
        }
    }

    /** The items of the query's kind and category, from its offset, at most its limit. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("fetch")
    suspend fun <T : CatalogEntry> fetch(query: CatalogQuery<T>): Result<List<T>> = runCatching {
        val all = all(query.type, query.categoryId)
        // Offset and limit apply after the whole category is loaded (and cached): offset 20 with
        // limit 10 gives items 20 to 29.
        all.drop(query.offset).take(query.limit) as List<T>
    }

    /** The item of a library key, or null when the portal no longer has it. */
    @JvmName("entry")
    suspend fun entry(key: LookupKey): Result<CatalogEntry?> = runCatching { all(key.type, null).firstOrNull { it.id == key.id } }

    /** A film's info, or a series' info with its episodes by season. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("fetchDetails")
    suspend fun <D : Details> fetchDetails(entry: VodEntry<D>): Result<D> = runCatching {
        when (entry) {
            is Movie -> movieInfo(entry) as D
            is Series -> seriesInfo(entry) as D
        }
    }

    /**
     * Items related to [entry]: recommendations are the others of its category, similar ones are
     * items of its kind whose name shares a word with it, actors are the cast of a film or series.
     */
    @JvmName("fetchRelated")
    suspend fun fetchRelated(entry: CatalogEntry): Result<ExternalData> = runCatching {
        // Removes the entry itself by equality.
        val others = all(entry.type, null).filter { it != entry }
        val words = words(entry.name)
        val cast = when (entry) {
            is Movie -> movieInfo(entry).cast
            is Series -> seriesInfo(entry).model.casting
            is Channel -> null
        }
        ExternalData(
            others.filter { it.categoryId == entry.categoryId },
            others.filter { it.categoryId != entry.categoryId && words(it.name).any(words::contains) },
            ActorSource.actorsOf(cast),
        )
    }

    /**
     * The programmes of a channel in the guide of [source] from the one on air ([limit] programmes),
     * taken from the whole guide: moved by an offset, the one on air can be one the short EPG has left.
     */
    @JvmName("guide")
    suspend fun guide(channel: Channel, source: EpgSourceConfig, limit: Int = 4): Result<List<Programme>> = runCatching {
        val now = System.currentTimeMillis()
        // The first programme still running (end after now) and those after it, at most [limit].
        programmes(channel, source).filter { it.end > now }.take(limit)
    }

    /** The whole guide of a channel in the guide of [source]: the portal's covers its catch-up days before now and a day after. */
    @JvmName("archive")
    suspend fun archive(channel: Channel, source: EpgSourceConfig): Result<List<Programme>> = runCatching {
        programmes(channel, source)
    }

    /** Loads the guide of [source] again: the XMLTV document of its URL (the portal's own guide has none to load). */
    @JvmName("loadGuide")
    suspend fun loadGuide(source: EpgSourceConfig): Result<Unit> = runCatching {
        // With no URL there is nothing to load. A new load replaces the kept guide of that URL.
        source.url?.let { guides[it] = Xmltv.load(it) }
    }

    /** The URL that plays a channel, a film or an episode. */
    @JvmName("streamUrl")
    suspend fun streamUrl(item: Playable): Result<String> = runCatching {
        val profile = current()
        when (item) {
            is Channel -> profile.path("live") + "${item.id}.${liveFormat(profile)}"
            is Movie -> profile.path("movie") + "${item.id}.${item.extension}"
            is Episode -> profile.path("series") + "${item.id}.${item.model.format ?: "mp4"}"
        }
    }

    /** The URL that plays a programme that has ended again (catch-up), while the portal keeps it. */
    @JvmName("catchupUrl")
    suspend fun catchupUrl(programme: Programme): Result<String> = runCatching {
        val profile = current()
        val now = System.currentTimeMillis()
        // The oldest start the portal still keeps: with 3 archive days, now minus 259,200,000 ms.
        val oldest = now - programme.channel.archiveDays * DAY
        require(programme.channel.hasArchive) { "${programme.channel.name} has no catch-up" }
        // The programme must lie wholly in the window: starting no earlier than the oldest kept
        // start and already over.
        require(programme.ownStart >= oldest && programme.model.end <= now) { "${programme.title} is not in the catch-up of ${programme.channel.name}" }
        // The profile's time zone, or UTC when none is set or the id is not a valid zone.
        val zone = profile.timeZone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneOffset.UTC
        val start = SHIFT_TIME.format(Instant.ofEpochMilli(programme.ownStart).atZone(zone))
        // Rounded up to whole minutes: 90 min 1 s (5,401,000 ms) gives 91.
        val minutes = (programme.end - programme.start + 59_999) / 60_000
        profile.path("timeshift") + "$minutes/$start/${programme.channel.id}.ts"
    }

    /** The start of the account's stream URLs of that kind (live, movie, series, timeshift). */
    private fun RealmProfile.path(kind: String) = "$url/$kind/$userName/$password/"

    internal suspend fun all(type: ContentType, categoryId: Long?): List<CatalogEntry> {
        val action = when (type) {
            ContentType.Live -> "get_live_streams"
            ContentType.Movies -> "get_vod_streams"
            ContentType.Series -> "get_series"
        }
        // The category is part of the key. null means the whole type, which is cached apart from
        // each of its categories.
        return cached("$action/$categoryId") { client ->
            client.array(action, "category_id" to categoryId).objects().map { parse(type, it) }
        }
    }

    internal suspend fun movieInfo(movie: Movie): MovieInfo = cached("vod_info/${movie.id}") { client ->
        val info = client.obj("get_vod_info", "vod_id" to movie.id).optJSONObject("info") ?: JSONObject()
        val video = info.optJSONObject("video") ?: JSONObject()
        val audio = info.optJSONObject("audio")
        val now = System.currentTimeMillis()
        val model = RealmMovieDetails().apply {
            movie_id = movie.id
            download_date = now
            lastMetaDataFetch = now
            cover = info.text("movie_image") ?: info.text("cover_big") ?: movie.cover
            backdrop = info.first("backdrop_path")
            trailer = info.text("youtube_trailer")
            directors = info.text("director")
            genres = info.text("genre")
            long_description = info.text("plot") ?: info.text("description")
            // The portal gives seconds; the model takes milliseconds.
            duration_in_milliseconds = info.long("duration_secs")?.times(1000)
            xc_aspectRatio = video.text("display_aspect_ratio")
            xc_codec = video.text("codec_name")
            // "30000/1001" gives about 29.97, and a missing denominator divides by 1. A numerator
            // that is not a number gives null.
            xc_frameRate = video.text("r_frame_rate")?.split('/')?.let { f ->
                f[0].toFloatOrNull()?.div(f.getOrNull(1)?.toFloatOrNull() ?: 1f)
            }
            xc_height = video.long("height")
        }
        val track = audio?.let { Audio(null, null, layoutOf(it.long("channels")), info.text("bitrate"), it.text("codec_name")) }
        MovieInfo(movie, model, info.text("cast") ?: info.text("actors"), info.text("releasedate"), track)
    }

    internal suspend fun seriesInfo(series: Series): SeriesInfo = cached("series_info/${series.id}") { client ->
        val answer = client.obj("get_series_info", "series_id" to series.id)
        val info = answer.optJSONObject("info") ?: JSONObject()
        val model = RealmSeriesDetails().apply {
            series_id = series.id
            tmdbId = info.text("tmdb")
            casting = info.text("cast")
            genre = info.text("genre")
            trailer = info.text("youtube_trailer")
            rating = info.number("rating")
            short_description = info.text("plot")
            long_description = info.text("plot")
            // The portal gives minutes; the model takes milliseconds.
            episode_duration = info.long("episode_run_time")?.times(60_000)
            lastMetaDataFetch = System.currentTimeMillis()
        }
        val byseason = answer.optJSONObject("episodes") ?: JSONObject()
        // Season keys that are not numbers are skipped. Seasons are in ascending order, and each
        // season's episodes are ordered by episode number.
        val seasons = byseason.keys().asSequence().mapNotNull { it.toLongOrNull() }.sorted().associateWith { season ->
            byseason.optJSONArray(season.toString())!!.objects().map { episode(series, season, it) }.sortedBy { it.model.num }
        }
        SeriesInfo(series, model, info.text("releaseDate"), seasons)
    }

    private fun episode(series: Series, season: Long, e: JSONObject): Episode {
        val info = e.optJSONObject("info") ?: JSONObject()
        val video = info.optJSONObject("video") ?: JSONObject()
        val model = RealmEpisode().apply {
            id = e.long("id") ?: 0
            series_id = series.id
            num = e.long("episode_num")
            this.season = season
            cover = info.text("movie_image")
            format = e.text("container_extension")
            short_description = info.text("plot")
            long_description = info.text("plot")
            // Seconds to milliseconds; a missing date becomes 0.
            last_modification_date = (e.long("added") ?: 0) * 1000
            xc_aspectRatio = video.text("display_aspect_ratio")
            xc_codec = video.text("codec_name")
            xc_height = video.long("height")
        }
        return Episode(model, e.text("title").orEmpty())
    }

    private fun parse(type: ContentType, o: JSONObject): CatalogEntry = when (type) {
        ContentType.Live -> Channel(
            RealmChannel().apply {
                id = o.long("stream_id") ?: 0
                num = o.long("num") ?: 0
                name = o.text("name").orEmpty()
                icon = o.text("stream_icon")
                add_date = o.long("added")?.times(1000)
            },
            o.long("category_id") ?: 0,
            o.text("epg_channel_id"),
            if (o.long("tv_archive") == 1L) (o.long("tv_archive_duration") ?: 0).toInt() else 0,
        )
        ContentType.Movies -> Movie(
            RealmMovie().apply {
                id = o.long("stream_id") ?: 0
                category_id = o.long("category_id") ?: 0
                cover = o.text("stream_icon")
                rating = o.number("rating")
                tmdb_id = o.long("tmdb")
            },
            o.text("name").orEmpty(),
            o.text("container_extension") ?: "mp4",
            o.long("added")?.times(1000),
        )
        ContentType.Series -> Series(
            RealmSeries().apply {
                id = o.long("series_id") ?: 0
                name = o.text("name")
                category_id = o.long("category_id") ?: 0
                backdrop = o.first("backdrop_path")
                description = o.text("plot")
                director = o.text("director")
                release_date = o.text("releaseDate")?.let { d ->
                    runCatching { LocalDate.parse(d).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }.getOrNull()
                }
                tmdb_id = o.long("tmdb")
            },
            o.text("cover"),
            o.number("rating"),
        )
    }

    /**
     * The channel's programmes in the guide of [source], moved by its offset: the XMLTV document of
     * its URL (the channel's by its EPG id; loaded on first use), else the portal's table.
     */
    private suspend fun programmes(channel: Channel, source: EpgSourceConfig): List<Programme> {
        val now = System.currentTimeMillis()
        val url = source.url
        val listed = if (url != null) {
            // Loaded on first use and kept until loadGuide loads it again.
            val guide = guides[url] ?: Xmltv.load(url).also { guides[url] = it }
            // A channel with no EPG id, or one absent from the guide, has no programmes. XMLTV
            // gives no archive flag (null).
            channel.epgChannelId?.let { guide[it] }.orEmpty().map { (start, model) -> Triple(start, model, null) }
        } else {
            val answer = client(current()).obj("get_simple_data_table", "stream_id" to channel.id)
            answer.optJSONArray("epg_listings")?.objects().orEmpty().map { p ->
                val start = (p.long("start_timestamp") ?: 0) * 1000
                val model = RealmEpg().apply {
                    id = p.long("id") ?: 0
                    end = (p.long("stop_timestamp") ?: 0) * 1000
                    // Titles and descriptions come Base64-encoded; text that does not decode is
                    // kept as it is.
                    title = p.text("title")?.let(::decode)
                    description = p.text("description")?.let(::decode)
                }
                Triple(start, model, p.long("has_archive")?.let { it == 1L })
            }
        }
        return listed.map { (start, model, archived) ->
            val archive = archived ?: (channel.hasArchive && model.end <= now && start >= now - channel.archiveDays * DAY)
            // Every programme is moved by the source's offset, passed in milliseconds.
            Programme(model, channel, start, archive, source.offset.inWholeMilliseconds)
        }
    }

    private suspend fun current(): RealmProfile = profiles.current().getOrThrow()

    private fun client(profile: RealmProfile) = XtreamClient(profile.url.orEmpty(), profile.userName.orEmpty(), profile.password.orEmpty())

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T : Any> cached(key: String, load: suspend (XtreamClient) -> T): T {
        val profile = current()
        // The profile's uuid in the key keeps one portal's answers from being returned for another
        // profile.
        val full = "${profile.uuid}/$key"
        (cache[full] as T?)?.let { return it }
        // A failed load throws before anything is stored, so the next call tries again.
        return load(client(profile)).also { cache[full] = it }
    }

    private companion object {
        const val DAY = 86_400_000L
        /**
         * Year-month-day:hour-minute in the profile's zone, the form the timeshift URL takes.
         */
        val SHIFT_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm")

        fun words(name: String) = name.lowercase().split(' ', '-', ':').filter { it.length > 3 }.toSet()

        /**
         * Text that is not valid Base64 is returned unchanged.
         */
        fun decode(text: String) = runCatching { String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8) }.getOrDefault(text)

        /** The first format the account may use, ts before m3u8. */
        fun liveFormat(profile: RealmProfile): String {
            val allowed = profile.allowedOutputFormats?.split(',').orEmpty()
            // ts when the account lists no formats or allows ts; otherwise the first listed:
            // "m3u8" gives m3u8.
            return if (allowed.isEmpty() || "ts" in allowed) "ts" else allowed.first()
        }

        /**
         * More than 2 channels gives Surround(channels - 1): 6 channels gives Surround(5).
         */
        fun layoutOf(channels: Long?): Labeled = when {
            channels == null -> UnspecifiedOption.INSTANCE
            channels == 1L -> AlternativeOption.INSTANCE
            channels == 2L -> DefaultOption.INSTANCE
            else -> Surround((channels - 1).toInt())
        }
    }
}
