package com.quadaren.auction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.quadaren.auction.bean.ProfileInfo;
import com.quadaren.auction.http.HttpEngine;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.ACache;
import com.quadaren.auction.utils.manager.SPManager;
import com.quadaren.auction.utils.manager.ScreenManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the screen tests: the app runs under Robolectric against the backend stand-in, which is
 * started once and reached through the auction.api.host setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final BackendServer BACKEND = startBackend();

    private static BackendServer startBackend() {
        try {
            BackendServer server = BackendServer.start(0);
            System.setProperty("auction.api.host", server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The app's singletons outlive a test in Robolectric's class loader: each test starts afresh. */
    @Before
    public void resetSingletons() throws Exception {
        set(SPManager.class, "sInstance", null);
        set(ScreenManager.class, "instance", null);
        set(HttpManager.class, "mInstance", null);
        set(EventBus.class, "defaultInstance", null);
        // a click whose re-enable post never ran would leave every later @OnClick ignored
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A reply still on its way would be handled in the next test's setup: each test waits for its own. */
    @After
    public void answerOpenCalls() {
        settle();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, letting the HTTP replies arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request of the app is running and every reply has been handled. */
    protected static void settle() {
        waitFor(() -> {
            try {
                Field client = HttpEngine.class.getDeclaredField("client");
                client.setAccessible(true);
                OkHttpClient http = (OkHttpClient) client.get(HttpEngine.getInstance(RuntimeEnvironment.getApplication()));
                return http.dispatcher().runningCallsCount() == 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Logs in as a seed user the way the login screens store it. */
    protected static void logIn(String userId) {
        sp().setIsLogin(true);
        sp().setUserId(userId);
    }

    /** A form POST straight to the backend stand-in, to read or set up its state. */
    protected static JSONObject api(String path, String form) throws Exception {
        return new JSONObject(reply(path, form));
    }

    /** The body of the backend stand-in's reply to a form POST. */
    protected static String reply(String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BACKEND.url() + path).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Waits out each sale whose timer is about to run out, so that no new deal changes a list meanwhile. */
    protected static void noSaleEndsSoon() throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            JSONArray live = api("/api/goods/get_goods_by_category", "category_id=0&page=1&size=1000").getJSONArray("data");
            boolean ending = false;
            for (int i = 0; i < live.length(); i++) {
                ending |= !live.getJSONObject(i).getString("owner_name").isEmpty() && live.getJSONObject(i).getInt("countdown") <= 15;
            }
            if (!ending) return;
        }
    }

    protected static SPManager sp() {
        return SPManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The profile the app caches, or an empty one. */
    protected static ProfileInfo profile() {
        ProfileInfo info = (ProfileInfo) ACache.get(RuntimeEnvironment.getApplication()).getAsObject("key_profile");
        return info == null ? new ProfileInfo() : info;
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
