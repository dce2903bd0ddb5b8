/*
 * Boots the app under Robolectric against a BackendServer and drives it like a device for a set
 * number of seconds. The package manager's launch intent opens the first screen. On each tick the
 * main looper advances 100 ms of virtual time after a 50 ms real sleep, so replies from the
 * real-time server can arrive, and any activity the current screen starts is built and becomes the
 * current one. At the end the last screen's visible texts are printed, its decor view is drawn
 * into a PNG, and the server is stopped.
 */
package com.quadaren.auction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: Robolectric is the host. It starts the backend stand-in, launches
 * the manifest's MAIN/LAUNCHER activity, starts each activity the app asks for as Android would,
 * prints the screen on show and its visible texts, and writes target/screen.png.
 * Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 unless backend.port is given, which lets the server choose a free port.
        BackendServer backend = BackendServer.start(Integer.getInteger("backend.port", 0));
        // Set before the first activity is built, so the host is already in place when the
        // launcher screen is created.
        System.setProperty("auction.api.host", backend.url());
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER entry and returns null
        // if there is none, in which case launch fails on getComponent.
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The default of 6 seconds times 10 ticks gives 60 rounds: 6 s of virtual looper time but
        // only about 3 s of real sleep plus the work itself.
        for (int second = 0; second < Integer.getInteger("seconds", 6); second++) {
            for (int tick = 0; tick < 10; tick++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Each call takes one started intent, so a second start in the same tick waits for
                // the next tick; the screen being left is neither finished nor destroyed here.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = launch(next);
                }
            }
        }
        print(activity);
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view after layout; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory, whose target folder must
        // already exist for the stream to open.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
        backend.stop();
    }

    /**
     * The class is looked up by name from the intent's component, so only explicit intents can be
     * followed.
     */
    private static Activity launch(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        System.out.println("== starting " + name);
        // setup runs create, start, postCreate, resume and visible, so the printed texts are those
        // of a laid-out screen.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("-- on screen: " + activity.getClass().getSimpleName() + " " + texts);
    }

    /**
     * Depth-first in child order. A hidden view ends the walk of its whole subtree, since isShown
     * is false when the view or any ancestor is not visible.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so labels waiting for data add nothing to the printed list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
