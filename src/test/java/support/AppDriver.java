package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app the way its users do: from the launcher activity, then with D-pad keys. The main
 * looper's clock is moved by hand; work on background threads gets real time between the steps.
 */
public final class AppDriver {
    /**
     * Kept in start order, so close destroys the newest activity first.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    public Activity current;
    /** The intents the app started that name no activity of its own (e.g. the package installer's). */
    public final List<Intent> otherIntents = new ArrayList<>();

    /** Starts the activity the package manager names for MAIN + LAUNCHER. */
    public static AppDriver launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        AppDriver driver = new AppDriver();
        // a TV's D-pad: the windows are not in touch mode
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // With several launcher activities, the first one the package manager returns is started.
        driver.start(main.setClassName(context, found.get(0).activityInfo.name));
        return driver;
    }

    private void start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            // Earlier activities stay alive behind the new current one until close.
            current = controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets {@code ms} of main-thread time pass, following any activity that gets started. */
    public AppDriver idle(long ms) {
        // Looper time goes in steps of at most 50 ms and rounds up to whole steps. idle(120) moves
        // 150 ms; idle(5000) takes 100 steps.
        long step = Math.min(ms, 50);
        for (long done = 0; done < ms; done += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            SystemClock.sleep(0);
            // Each step gives background threads 2 ms of real time. follow() then lets a newly
            // started activity run for the remaining steps.
            sleepReal(2);
            follow();
        }
        // Runs what is due now without moving the clock, so idle(0) still drains the queue.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    /** Idles in small steps until the condition holds, for at most {@code timeoutMs} of real time. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before any idling, so one that already holds returns at once.
        // The timeout is real time, not looper time.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle(20);
            sleepReal(10);
        }
        return true;
    }

    private void follow() {
        // Consumes one started intent per call; any further one is taken at a later call.
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) start(next);
        else if (next != null) otherIntents.add(next);
    }

    /**
     * Presses and releases a key in the window in front (a dialog while one shows, else the
     * activity). A D-pad key that no view takes moves the focus the way the window would: to the
     * view that {@code focusSearch} finds in that direction.
     */
    public AppDriver press(int keyCode) {
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        // A showing dialog with nothing focused is given focus first, so the key has a view to
        // reach.
        if (dialog != null && root.findFocus() == null) root.requestFocusFromTouch();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        // Only the down event decides whether the key counts as handled. The up event's result is
        // ignored.
        boolean handled = dialog != null ? dialog.dispatchKeyEvent(down) : current.dispatchKeyEvent(down);
        if (dialog != null) dialog.dispatchKeyEvent(up);
        else current.dispatchKeyEvent(up);
        int direction = direction(keyCode);
        View focused = root.findFocus();
        // The focus move is only a fallback. It needs an unhandled D-pad key and a focused view;
        // with nothing focused the key does nothing.
        if (!handled && direction != 0 && focused != null) {
            View next = focused.focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }
        // An unhandled BACK goes to onBackPressed, as the system would do.
        if (!handled && keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null) dialog.onBackPressed();
            else current.onBackPressed();
        }
        return idle(100);
    }

    /** The dialog shown last, while it shows. */
    public Dialog dialog() {
        // Only the latest dialog is seen. An older one still showing under a dismissed newer one
        // is not.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * 0 means no direction, so the key moves no focus.
     */
    private static int direction(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN: return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT: return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return View.FOCUS_RIGHT;
            default: return 0;
        }
    }

    public View focused() {
        Dialog dialog = dialog();
        return (dialog != null ? dialog.getWindow() : current.getWindow()).getDecorView().findFocus();
    }

    /** Writes what the screen shows as a PNG. */
    public File screenshot(File out) throws IOException {
        View root = current.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a width or height of 0, as happens before the first
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // The dialog is drawn centred on the screen. A 400x200 dialog over a 960x540 screen is
            // offset by (280, 170).
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    public void close() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = controllers.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    private static void sleepReal(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set so the caller can see it; the sleep just ends early.
            Thread.currentThread().interrupt();
        }
    }
}
