/*
 * Covers the start-up path and small helpers of the RTX package. These include the splash that
 * fills the static server list and moves on to TvActivity after five seconds, RTX.pushDNS parsing
 * servers from JSON, lookups in SplashRTX.rtxrebrand, the intro video copied from assets into the
 * cache, the banner's choice of image, and the connectivity check. Tests work on shared statics
 * and cache files, so each one clears what it will read before it starts.
 */
package com.renvavo.nextvproject.RTX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import com.olympusoft.iptvFLUTV.R;
import com.renvavo.nextvproject.RTX.UI.SplashRTX;
import com.renvavo.nextvproject.RTX.modify.InternetConnectivityChecker;
import com.renvavo.nextvproject.RTX.modify.RTXVideo;
import com.renvavo.nextvproject.RTX.modify.mRTXView;
import fr.selleren.atv.app.TvActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;
import support.AppDriver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherReadsServersAndStartsTvActivityAfterFiveSeconds() {
        SplashRTX.rtxrebrand.clear();
        AppDriver app = AppDriver.launch();
        assertTrue(app.current instanceof SplashRTX);
        // At 4.9 s the splash is still showing with an empty list. By 5 s TvActivity is showing
        // and both servers are loaded.
        app.idle(4900);
        assertTrue("still the splash before 5 s", app.current instanceof SplashRTX);
        assertTrue(SplashRTX.rtxrebrand.isEmpty());
        app.idle(100);
        assertTrue(app.current instanceof TvActivity);
        assertEquals(2, SplashRTX.rtxrebrand.size());
        assertEquals("http://127.0.0.1:8089", SplashRTX.rtxrebrand.getDNSUrlByDNSName("Main"));
        assertEquals("http://127.0.0.1:8090", SplashRTX.rtxrebrand.getDNSUrlByDNSName("Backup"));
        app.close();
    }

    @Test
    public void pushDnsClearsFirstAndStopsAtTheFirstIncompleteEntry() {
        // The list starts with one blank entry to show that pushDNS clears it before adding.
        RTXArry<RTXModle> list = new RTXArry<>();
        list.add(new RTXModle());
        RTX.pushDNS(list, "{\"dnsList\":[{\"dnsname\":\"A\",\"rtxurl\":\"http://a\"},{\"dnsname\":\"B\"},"
                + "{\"dnsname\":\"C\",\"rtxurl\":\"http://c\"}]}");
        // A is added and B has no rtxurl, so parsing stops there and C is never reached. Only A
        // remains.
        assertEquals(1, list.size());
        assertEquals("http://a", list.getDNSUrlByDNSName("A"));
        // Input that is not JSON still clears the list and adds nothing.
        RTX.pushDNS(list, "not json");
        assertTrue(list.isEmpty());
    }

    @Test
    public void serverLookupByName() {
        RTXModle main = server("Main", "http://127.0.0.1:8089");
        SplashRTX.rtxrebrand.clear();
        assertTrue(SplashRTX.rtxrebrand.addIfNotPresent(main));
        // The same entry is added only once.
        assertFalse(SplashRTX.rtxrebrand.addIfNotPresent(main));
        SplashRTX.selectedDnsName = "Main";
        assertEquals("http://127.0.0.1:8089", SplashRTX.selected());
        SplashRTX.selectedDnsName = "Other";
        // A name that matches no server gives this fixed text instead of a URL, while a null name
        // gives null.
        assertEquals("Errorsss !", SplashRTX.selected());
        assertNull(SplashRTX.rtxrebrand.getDNSUrlByDNSName(null));
        assertTrue(SplashRTX.rtxrebrand.removeByValue(main));
        assertTrue(SplashRTX.rtxrebrand.isEmpty());
    }

    @Test
    public void introVideoIsCopiedOnceThenPlayedAndAPartialCopyIsMadeAgain() throws Exception {
        File copy = new File(context.getCacheDir(), "intro.mp4");
        // With no cached copy, the first RTXVideo copies the whole asset and then plays from the
        // copy once prepared.
        copy.delete();
        RTXVideo video = copied(new RTXVideo(context));
        byte[] asset = context.getAssets().open("intro.mp4").readAllBytes();
        assertEquals(asset.length, copy.length());
        assertEquals(copy.getAbsolutePath(), shadowOf(video).getVideoPath());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals("the video starts once prepared", ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // The timestamp marks the file. A second video that leaves it at 1000 has reused the full
        // copy.
        assertTrue(copy.setLastModified(1000));
        RTXVideo again = copied(new RTXVideo(context));
        assertEquals(copy.getAbsolutePath(), shadowOf(again).getVideoPath());
        assertEquals("a whole copy is kept", 1000, copy.lastModified());

        // A three-byte file is shorter than the asset, so the next video copies it again to full
        // length.
        Files.write(copy.toPath(), new byte[] {1, 2, 3});
        copied(new RTXVideo(context));
        assertEquals("a partial copy is made again", asset.length, copy.length());
    }

    /** The video once its background copy task has run (it sets the path when done). */
    private static RTXVideo copied(RTXVideo video) throws InterruptedException {
        // Polls for up to 2000 rounds of 10 ms each, about 20 s, and idles the main looper each
        // time so the copy task's result is posted. It then returns either way.
        for (int i = 0; i < 2000 && shadowOf(video).getVideoPath() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return video;
    }

    @Test
    public void bannerPrefersOldImageThenImageThenDrawable() throws Exception {
        // Both cache files are removed first, so a new view falls back to the app_banner drawable.
        File old = new File(context.getCacheDir(), "old_image0.jpg");
        File current = new File(context.getCacheDir(), "image0.jpg");
        old.delete();
        current.delete();
        mRTXView view = new mRTXView(context);
        assertEquals(R.drawable.app_banner, shadowOf(view.getDrawable()).getCreatedFromResId());

        jpeg(current, 3);
        view.loadImage();
        // Each image gets its own width, which shows which file loaded: image0 at 3 px, then
        // old_image0 at 5 px taking precedence once present.
        assertEquals(3, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        jpeg(old, 5);
        view.loadImage();
        assertEquals(5, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void connectivityFollowsTheActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network counts as connected, while a null active network does not.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(InternetConnectivityChecker.isConnectedToInternet(context));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(InternetConnectivityChecker.isConnectedToInternet(context));
    }

    private static RTXModle server(String name, String url) {
        RTXModle m = new RTXModle();
        m.DNSName = name;
        m.DNSUrl = url;
        return m;
    }

    /**
     * Writes a square JPEG of size × size pixels at quality 90. Only its width is read back.
     */
    private static void jpeg(File file, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
