/*
 * Exercises the update dialog opened from Settings against an update server and checks what it
 * shows and does. The first test uses the stub portal's update: the file is downloaded into the
 * cache and handed to the installer through an intent. The second serves the version from a local
 * HttpServer whose reported version and status the test changes between checks. That covers no
 * newer version, a failed download and a failed check. openUpdate waits until the checking text is
 * replaced, and cleanUp stops the server and forgets the servers after every test.
 */
package fr.selleren.atv.scenes.update

import android.content.Context
import android.content.Intent
import app.settings.forgetServers
import app.settings.launchSettings
import app.settings.open
import com.sun.net.httpserver.HttpServer
import fr.selleren.atv.databinding.FragmentUpdateBinding
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import portal.Portal
import support.AppDriver
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class UpdateTest {
    /**
     * Only the second test starts a server; otherwise this stays null, hence the safe call in
     * cleanUp.
     */
    private var server: HttpServer? = null

    @After
    fun cleanUp() {
        server?.stop(0)
        forgetServers()
    }

    /** Settings → "Check for updates": the update dialog, once its check has answered. */
    private fun AppDriver.openUpdate(): UpdateFragment {
        open("Check for updates")
        val dialog = (current as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("update") as UpdateFragment
        // The waitFor result is ignored; a check that never answers fails at the message assertion
        // instead.
        waitFor({ dialog.binding!!.message.text.toString() != "Checking for updates…" }, 10_000)
        return dialog
    }

    private val UpdateFragment.ui: FragmentUpdateBinding get() = binding!!

    @Test
    fun newerVersionIsShownThenDownloadedOnceAndHandedToTheInstaller() {
        Portal.ensureRunning()
        val app = launchSettings()
        val dialog = app.openUpdate()
        assertEquals("Version 1.1.0 is available\nFaster channel switching and a clearer programme guide.", dialog.ui.message.text.toString())
        assertTrue(dialog.ui.updateButton.isEnabled)

        // Pressed twice in a row: the second press must start nothing, which the single captured
        // intent confirms.
        dialog.ui.updateButton.performClick()
        dialog.ui.updateButton.performClick()
        assertTrue(dialog.isDownloading.value)
        // 50 ms of main-looper time lets the dialog show its downloading text.
        app.idle(50)
        assertEquals("Downloading…", dialog.ui.message.text.toString())
        // Done once the download flag clears and AppDriver has captured an intent that names no
        // activity of the app.
        app.waitFor({ !dialog.isDownloading.value && app.otherIntents.isNotEmpty() }, 10_000)
        app.idle(200)

        val file = File(RuntimeEnvironment.getApplication().cacheDir, "updates/iptv-tv-1.1.0.apk")
        // The cached file must match the stub portal's file byte for byte.
        assertArrayEquals(portalFile("update/iptv-tv-1.1.0.apk").readBytes(), file.readBytes())
        assertEquals("the second press started nothing", 1, app.otherIntents.size)
        val install = app.otherIntents[0]
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The installer must be granted read access to the file's URI.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        dialog.ui.dismissButton.performClick()
        app.idle(200)
        assertFalse(dialog.isAdded)
        app.close()
    }

    @Test
    fun noNewerVersionAFailedCheckAndAFailedDownloadAreShown() {
        // Version 1 yields no newer update. The test later sets 9 to offer one and -1 to make the
        // check fail.
        val version = AtomicInteger(1)
        val downloads = AtomicInteger()
        // Port 0 lets the system pick a free port, read back below through the server's address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/u/version.json") { ex ->
                val body = """{"versionCode": ${version.get()}, "versionName": "9.0", "notes": "n", "file": "gone.apk"}""".toByteArray()
                // A negative version turns the reply into a 500 while the body stays the same.
                ex.sendResponseHeaders(if (version.get() < 0) 500 else 200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            // Counts each download request and answers 404 with no body (length -1).
            createContext("/u/gone.apk") { ex -> downloads.incrementAndGet(); ex.sendResponseHeaders(404, -1); ex.close() }
            start()
        }
        // commit writes synchronously, so the update URL points at this server before Settings
        // launches.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
            .putString("update_url", "http://127.0.0.1:${server!!.address.port}/u/").commit()
        val app = launchSettings()

        var dialog = app.openUpdate()
        assertEquals("This is the newest version.", dialog.ui.message.text.toString())
        assertFalse(dialog.ui.updateButton.isEnabled)
        dialog.ui.dismissButton.performClick()

        version.set(9)
        dialog = app.idle(200).openUpdate()
        dialog.ui.updateButton.performClick()
        app.waitFor({ !dialog.isDownloading.value }, 10_000)
        app.idle(100)
        assertTrue(dialog.ui.message.text.toString(), dialog.ui.message.text.startsWith("The update could not be installed: 404"))
        // Exactly one download request was made, so nothing was retried.
        assertEquals(1, downloads.get())
        assertTrue("nothing handed to the installer", app.otherIntents.isEmpty())
        dialog.ui.dismissButton.performClick()

        version.set(-1)
        dialog = app.idle(200).openUpdate()
        assertEquals("Could not check for updates.", dialog.ui.message.text.toString())
        app.close()
    }

    private fun portalFile(path: String): File {
        // Walks up from the working directory until a stubs/portal folder appears. If none is
        // found, dir ends as null, and File then resolves the path against the working directory.
        var dir: File? = File("").absoluteFile
        while (dir != null && !File(dir, "stubs/portal").isDirectory) dir = dir.parentFile
        return File(dir, "stubs/portal/$path")
    }
}
