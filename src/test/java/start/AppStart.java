package start;

import android.view.KeyEvent;
import android.view.View;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import support.AppDriver;

/**
 * The start command (see README): launches the app from its launcher under Robolectric, lets the
 * splash's 5 s pass, then presses the keys given in -Dkeys (e.g. -Dkeys=RIGHT,DOWN,CENTER,BACK).
 * After each step it prints the activity and the focused view and writes a PNG of the screen to
 * -Dshots (default target/screens). It checks nothing: it is how a person runs the app.
 * LOGIN=user:password among the keys logs in to the stub portal's server "Main" before the launch (e.g. LOGIN=demo:demo).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class AppStart {
    @Test
    public void run() throws Exception {
        portal.Portal.ensureRunning();
        String keys = System.getProperty("keys", "");
        // LOGIN entries are handled in a first pass, before the launch, because the account must
        // already be in use when the app starts. The key loop below skips them.
        for (String key : keys.split(",")) {
            if (!key.trim().startsWith("LOGIN=")) continue;
            // LOGIN=user:password logs in to the server "Main" through the data layer
            String[] account = key.trim().substring(6).split(":", 2);
            support.Accounts.demo(account[0], account[1]);
        }
        File shots = new File(System.getProperty("shots", "target/screens"));
        AppDriver app = AppDriver.launch();
        int step = 0;
        report(app, shots, step++, "launch");
        app.idle(5000);
        // The condition never holds, so this always waits the full settle time in real time
        // (-Dsettle, 1500 ms by default), idling as it goes.
        app.waitFor(() -> false, Long.getLong("settle", 1500));
        report(app, shots, step++, "after 5 s");
        for (String key : keys.split(",")) {
            // An empty -Dkeys splits into one blank entry, which is skipped here.
            if (key.isBlank() || key.trim().startsWith("LOGIN=")) continue;
            String name = key.trim().toUpperCase();
            // A name that already starts with KEYCODE_ is used as it is. Any other name goes
            // through alias first, so RIGHT becomes KEYCODE_DPAD_RIGHT.
            int code = KeyEvent.keyCodeFromString(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + alias(name));
            app.press(code);
            app.waitFor(() -> false, Long.getLong("settle", 1500));
            report(app, shots, step++, name);
        }
        app.close();
    }

    private static String alias(String key) {
        switch (key) {
            case "UP": case "DOWN": case "LEFT": case "RIGHT": case "CENTER": return "DPAD_" + key;
            case "OK": return "DPAD_CENTER";
            default: return key;
        }
    }

    private static void report(AppDriver app, File shots, int step, String what) throws Exception {
        View focused = app.focused();
        String focus = focused == null ? "none" : describe(focused);
        // Step 1, "after 5 s", is written as 01-after_5_s.png.
        File png = app.screenshot(new File(shots, String.format("%02d-%s.png", step, what.replace(' ', '_'))));
        System.out.println("[start] step " + step + " (" + what + "): activity=" + app.current.getClass().getName()
                + " focused=" + focus + " screen=" + png.getPath());
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }
}
