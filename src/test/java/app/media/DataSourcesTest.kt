/*
 * Runs the app's media data sources against the local portal and checks what each returns.
 * ProfileSource logs accounts in on the server named by SplashRTX.selectedDnsName, which must be
 * set before each create. CatalogSource, and through it ActorSource and SearchSource, takes every
 * request through the current profile, so a profile that is refused locally or by the portal fails
 * catalog calls too. LibrarySource and OfferSource are checked without a login. Each call returns
 * a Result: tests take its value with getOrThrow, or check the failure's type and AccountRefused
 * reason.
 */
package app.media

import com.renvavo.nextvproject.RTX.RTX
import com.renvavo.nextvproject.RTX.RTXArry
import com.renvavo.nextvproject.RTX.RTXModle
import com.renvavo.nextvproject.RTX.UI.SplashRTX
import common.EpgSourceConfig
import ic.ContentType
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import portal.Portal
import support.AppDriver
import support.LookupKey

/** The data jobs through the app's own sources, against the stub portal (stubs/portal). */
@RunWith(RobolectricTestRunner::class)
class DataSourcesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun portal() = Portal.ensureRunning()
    }

    /** The servers of assets/rtx.json, as the splash reads them. */
    private fun servers() = RTXArry<RTXModle>().also {
        // A new RTXArry on each call, filled by RTX.pushDNS from the text of the bundled asset, so
        // no two ProfileSources share one server list.
        RTX.pushDNS(it, RuntimeEnvironment.getApplication().assets.open("rtx.json").reader().readText())
    }

    /**
     * Returns a source whose current profile is demo on Main. The server name is set before create
     * because, as refusedAccountsAreNotKept shows, create fails with IllegalStateException while
     * it is null. getOrThrow makes a failed login fail the calling test at once.
     */
    private fun loggedIn(): ProfileSource = ProfileSource(servers()).also {
        SplashRTX.selectedDnsName = "Main"
        runBlocking { it.create(Credentials("demo", "demo")).getOrThrow() }
    }

    /**
     * Reading responseCode sends the request, and the connection is closed before the code is
     * returned, so checking several URLs leaves none open.
     */
    private fun status(url: String) = (URL(url).openConnection() as HttpURLConnection).run { responseCode.also { disconnect() } }

    @Test
    fun profileLogsInToTheChosenServerKeepsItAndSwitches() = runBlocking {
        val app = AppDriver.launch()
        app.idle(5000)
        val profiles = ProfileSource()
        SplashRTX.selectedDnsName = "Main"
        val demo = profiles.create(Credentials("demo", "demo")).getOrThrow()
        // The profile's fields come from the portal's reply on the Main server: port 8089 here,
        // while the Backup server below answers on 8090.
        assertEquals("http://127.0.0.1:8089", demo.url)
        assertEquals(8089L, demo.port)
        assertEquals("Europe/Paris", demo.timeZone)
        assertEquals(4102444800000L, demo.expirationDate)
        assertEquals("m3u8,ts", demo.allowedOutputFormats)
        // A successful create also makes the new profile the current one.
        assertEquals(demo, profiles.current().getOrThrow())

        SplashRTX.selectedDnsName = "Backup"
        val family = profiles.create(Credentials("family", "kids123")).getOrThrow()
        assertEquals("http://127.0.0.1:8090", family.url)
        assertEquals(1L, family.isTrial)
        assertEquals(family, profiles.current().getOrThrow())
        // select by uuid returns the profile and makes it current again, while profiles keeps both
        // in the order they were created.
        assertEquals(demo, profiles.select(demo.uuid).getOrThrow())
        assertEquals(demo, profiles.current().getOrThrow())
        assertEquals(listOf(demo, family), profiles.profiles)
        app.close()
    }

    @Test
    fun refusedAccountsAreNotKept() = runBlocking {
        val profiles = ProfileSource(servers())
        SplashRTX.selectedDnsName = null
        // With no server chosen, create fails with IllegalStateException rather than
        // AccountRefused.
        assertTrue(profiles.create(Credentials("demo", "demo")).exceptionOrNull() is IllegalStateException)
        SplashRTX.selectedDnsName = "Main"
        // reason is a plain local function and cannot suspend, so it runs create under its own
        // runBlocking. If a failure is not an AccountRefused, the cast throws and the test fails.
        fun reason(user: String, password: String) =
            (runBlocking { profiles.create(Credentials(user, password)) }.exceptionOrNull() as AccountRefused).reason
        assertEquals(AccountRefused.Reason.WrongCredentials, reason("demo", "wrong"))
        assertEquals(AccountRefused.Reason.Expired, reason("expired", "expired"))
        assertEquals(AccountRefused.Reason.Inactive, reason("banned", "banned"))
        // None of the failed logins above leaves a profile behind, and current() is a failure when
        // there is no profile.
        assertTrue(profiles.profiles.isEmpty())
        assertTrue(profiles.current().isFailure)

        val demo = profiles.create(Credentials("demo", "demo")).getOrThrow()
        // Moving the stored expiry one second into the past is enough for current() to answer
        // AccountRefused with Expired, and catalog calls then fail as well.
        demo.expirationDate = System.currentTimeMillis() - 1000
        assertEquals(AccountRefused.Reason.Expired, (profiles.current().exceptionOrNull() as AccountRefused).reason)
        assertTrue(CatalogSource(profiles).categories(ContentType.Live).isFailure)

        // the portal refuses an account that has expired there since its login
        profiles.create(Credentials("demo", "demo")).getOrThrow().apply { userName = "expired"; password = "expired" }
        // The new credentials are set on the returned profile after its login. current() still
        // accepts the profile, so this refusal can only come from the categories request itself.
        val refused = CatalogSource(profiles).categories(ContentType.Live).exceptionOrNull() as AccountRefused
        assertEquals(AccountRefused.Reason.Expired, refused.reason)
    }

    @Test
    fun catalogListsPagesDetailsAndRelated() = runBlocking {
        val catalog = CatalogSource(loggedIn())
        // Categories keep the portal's order. Series categories are compared by id, 20 and 21,
        // which the later series queries use.
        assertEquals(listOf("News", "Sports", "Kids"), catalog.categories(ContentType.Live).getOrThrow().map { it.name })
        assertEquals(listOf("Action", "Comedy", "Documentary"), catalog.categories(ContentType.Movies).getOrThrow().map { it.name })
        assertEquals(listOf(20L, 21L), catalog.categories(ContentType.Series).getOrThrow().map { it.id })

        // With a null category the query spans every live channel, and the trailing arguments 1
        // and 2 narrow the result to exactly these two.
        assertEquals(listOf("City Report", "Stadium One"), catalog.fetch(CatalogQuery.live(null, 1, 2)).getOrThrow().map { it.name })
        val news = catalog.fetch(CatalogQuery.live(1)).getOrThrow()
        // The first channel of category 1 keeps three days of archive and the second none;
        // guideStreamsAndCatchup relies on this split for its catch-up and no-catch-up cases.
        assertEquals(listOf(3, 0), news.map { it.archiveDays })
        val action = catalog.fetch(CatalogQuery.movies(10)).getOrThrow()
        assertEquals(listOf("Iron Harbour", "Night Runner", "Harbour Lights"), action.map { it.name })
        assertEquals(listOf("Paper Planets"), catalog.fetch(CatalogQuery.of(ContentType.Series, 21)).getOrThrow().map { it.name })
        // entry returns a nullable value; the !! asserts that key Movies/1002 is found.
        assertEquals("Night Runner", catalog.entry(LookupKey(ContentType.Movies, 1002)).getOrThrow()!!.name)

        val film = catalog.fetchDetails(action[0]).getOrThrow()
        // 6,300,000 ms is 105 minutes, as the portal's details report it.
        assertEquals(6_300_000L, film.model.duration_in_milliseconds)
        assertEquals("Action, Thriller", film.model.genres)
        assertEquals("5.1", film.audio!!.layout.label())
        // Two Audio values that are null throughout must give the same hash code, so hashCode
        // copes with a null layout.
        assertEquals("a track with no layout hashes", Audio(null, null, null, null, null).hashCode(), Audio(null, null, null, null, null).hashCode())
        val series = catalog.fetch(CatalogQuery.series(20)).getOrThrow()[0]
        val seasons = catalog.fetchDetails(series).getOrThrow().seasons
        // Seasons are keyed by season number in ascending order. Episode titles combine the series
        // name, the SxxEyy code and the episode name.
        assertEquals(listOf(1L, 2L), seasons.keys.toList())
        assertEquals(listOf(1L, 2L, 3L), seasons.getValue(1).map { it.model.num })
        assertEquals("Lighthouse Keepers - S02E02 - Fog", seasons.getValue(2)[1].title)

        val related = catalog.fetchRelated(action[0]).getOrThrow()
        // Recommendations, similar items and actors come back untyped, and the casts check what
        // kind each list holds.
        assertEquals(listOf("Night Runner", "Harbour Lights"), related.recommendations.map { (it as CatalogEntry).name })
        assertEquals(listOf("Harbour Seals"), related.similar.map { (it as CatalogEntry).name })
        assertEquals(listOf("Tom Hale", "Mia Stone"), related.actors.map { (it as Actor).name })
        assertEquals("actors with no birth date hash", 2, related.actors.toSet().size)
        // loadAll returns one result per actor in the list. The actor's works are split into
        // movies and series, which may come from different categories.
        val works = ActorSource(catalog).loadAll(listOf(related.actors[0] as Actor)).getOrThrow()[0]
        assertEquals(listOf("Iron Harbour", "Harbour Lights"), works.movies.map { (it as Movie).name })
        assertEquals(listOf("Lighthouse Keepers"), works.series.map { (it as Series).name })
    }

    @Test
    fun guideStreamsAndCatchup() = runBlocking {
        val catalog = CatalogSource(loggedIn())
        val (wire, city) = catalog.fetch(CatalogQuery.live(1)).getOrThrow()
        // The last argument asks for two programmes. The first is on air now and the second starts
        // exactly when it ends.
        val guide = catalog.guide(wire, EpgSourceConfig(), 2).getOrThrow()
        assertEquals(2, guide.size)
        assertTrue(guide[0].isOnAir())
        assertEquals(guide[0].end, guide[1].start)
        assertTrue(guide[0].title in setOf("Headlines", "World Desk", "Weather"))

        val channelUrl = catalog.streamUrl(wire).getOrThrow()
        // Stream URLs follow base URL / kind / user / password / id.extension: live channels end
        // in .ts, and this episode in .mp4.
        assertEquals("http://127.0.0.1:8089/live/demo/demo/101.ts", channelUrl)
        val film = catalog.fetch(CatalogQuery.movies()).getOrThrow()[0]
        val episode = catalog.fetchDetails(catalog.fetch(CatalogQuery.series()).getOrThrow()[0]).getOrThrow().seasons.getValue(1)[0]
        assertEquals("http://127.0.0.1:8089/series/demo/demo/50111.mp4", catalog.streamUrl(episode).getOrThrow())
        for (url in listOf(channelUrl, catalog.streamUrl(film).getOrThrow(), catalog.streamUrl(episode).getOrThrow())) {
            // The URL is the failure message, so a refused stream names itself.
            assertEquals(url, 200, status(url))
        }

        // The last archived programme is the newest one that can still be replayed.
        val past = catalog.archive(wire, EpgSourceConfig()).getOrThrow().last { it.hasArchive }
        val catchup = catalog.catchupUrl(past).getOrThrow()
        // Catch-up URLs follow timeshift / user / password / a count of minutes / start as
        // yyyy-MM-dd:HH-mm / channel id.ts.
        assertTrue(catchup, catchup.matches(Regex("http://127.0.0.1:8089/timeshift/demo/demo/\\d+/\\d{4}-\\d\\d-\\d\\d:\\d\\d-\\d\\d/101.ts")))
        assertEquals(200, status(catchup))
        // catchupUrl fails for a programme still on air, and for any programme of the channel with
        // no archive days.
        assertTrue("on air", catalog.catchupUrl(guide[0]).isFailure)
        assertTrue("no catch-up", catalog.catchupUrl(catalog.archive(city, EpgSourceConfig()).getOrThrow().first()).isFailure)
    }

    @Test
    fun libraryKeepsFavouritesAndPositions() = runBlocking {
        val library = LibrarySource()
        val film = LookupKey(ContentType.Movies, 1001)
        val show = LookupKey(ContentType.Series, 501)
        // The now arguments order the list: the entry with the larger value is listed first.
        library.add(LibraryEntry.favorite(film, now = 1)).getOrThrow()
        library.add(LibraryEntry.playback(show, 30_000, 120_000, now = 2)).getOrThrow()
        // Adding a second entry for the same key fails rather than replacing the first.
        assertTrue(library.add(LibraryEntry.favorite(film)).isFailure)
        // The percent is position over duration: 30,000 / 120,000 = 25.
        assertEquals(25f, library.find(show).getOrThrow()!!.playback!!.percent)
        assertEquals(listOf(show, film), library.list().getOrThrow().map { it.key })

        val watched = LibraryEntry.playback(film, 60_000, 60_000, now = 3).playback
        // update replaces the whole entry, so the existing favourite is passed back in to keep it.
        // The new playback's now of 3 moves the film ahead of the show.
        library.update(LibraryEntry(film, library.find(film).getOrThrow()!!.favorite, watched)).getOrThrow()
        val updated = library.find(film).getOrThrow()!!
        assertTrue(updated.favorite!!.isFavorite)
        assertEquals(60_000L, updated.playback!!.positionInMilliseconds)
        assertEquals(listOf(film, show), library.list().getOrThrow().map { it.key })

        assertEquals(show, library.remove(show).getOrThrow().key)
        assertNull(library.find(show).getOrThrow())
        // Removing or updating a key that is not in the library fails.
        assertTrue(library.remove(show).isFailure)
        assertTrue(library.update(LibraryEntry.favorite(show)).isFailure)
    }

    @Test
    fun searchByTextRecentAndSuggestions() = runBlocking {
        val search = SearchSource(CatalogSource(loggedIn()))
        // Matching ignores case, so "harbour" finds three titles across movies and series.
        assertEquals(listOf("Iron Harbour", "Harbour Lights", "Harbour Seals"), search.search("harbour", null).getOrThrow().map { it.name })
        // The query is trimmed before matching, and the type argument restricts results to live
        // channels. A query of blank text fails.
        assertEquals(listOf("City Report"), search.search(" REPORT ", ContentType.Live).getOrThrow().map { it.name })
        assertTrue(search.search(" ", null).isFailure)
        search.search("harbour", ContentType.Series).getOrThrow()
        // Recent queries are kept as typed after trimming, newest first, and without repeats:
        // "harbour" was searched at both ends of the sequence but appears once, ahead of "REPORT".
        assertEquals(listOf("harbour", "REPORT"), search.recent(null).getOrThrow())
        // The argument caps how many recent queries are returned.
        assertEquals(listOf("harbour"), search.recent(1).getOrThrow())
        // Suggestions list matching recent queries before matching titles. "plan" finds "Paper
        // Planets" through a word inside the title, not its start.
        assertEquals(listOf("harbour", "Iron Harbour", "Harbour Lights", "Harbour Seals"), search.suggest("har").getOrThrow())
        assertEquals(listOf("Paper Planets"), search.suggest("plan").getOrThrow())
    }

    @Test
    fun offersAreUnpaid() = runBlocking {
        val offers = OfferSource()
        // A fresh OfferSource marks no offer as purchased for the group "all".
        assertFalse(offers.fetchOffers(UserGroupId("all")).getOrThrow().any { it.purchased })
        offers.recordPurchaseForTest("premium_yearly")
        // After recordPurchaseForTest only that SKU is purchased, and a null group still lists the
        // offers.
        assertEquals(listOf("premium_yearly"), offers.fetchOffers(null).getOrThrow().filter { it.purchased }.map { it.product.sku })
    }
}
