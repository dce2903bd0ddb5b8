package com.quadaren.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.quadaren.auction.AppTestBase;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.SysUnits;
import com.quadaren.auction.fragment.GoodsFragment;
import com.quadaren.auction.fragment.IndexFragment;
import com.quadaren.auction.fragment.NewsFragment;
import com.quadaren.auction.utils.ACache;
import com.quadaren.auction.utils.manager.SPManager;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartScreensTest extends AppTestBase {

    private static SPManager sp() {
        return SPManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int pages(BGABanner banner) {
        return ((ViewPager) banner.getChildAt(0)).getAdapter().getCount();
    }

    private static SysUnits ad(String json) {
        return new Gson().fromJson(json, SysUnits.class);
    }

    @Test
    public void splashStoresTheSysUnitsAndOpensGuideOnFirstRun() {
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(() -> field(splash, "guides") != null);
        assertEquals(BACKEND.url() + "/img/splash.png", sp().getSplashImg());
        assertEquals(1, sp().getHttpVersionCode());
        assertEquals(BACKEND.url() + "/api/help/about", sp().getHttpApkUrl());
        assertEquals("2", sp().getSuspensionAd());
        assertTrue(sp().needShowNoBaopei());
        ACache cache = ACache.get(splash);
        assertEquals("1", ((SysUnits) cache.getAsObject("key_index_banner")).getValue());
        assertEquals(BACKEND.url() + "/img/new_guide.png", ((SysUnits) cache.getAsObject("key_new_guide_pic")).getValue());
        pass(3000);
        Intent next = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((List<?>) next.getSerializableExtra("extra_guide")).size());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMainOnceTheGuideWasShown() {
        sp().setShowGuide(true);
        SplashActivity splash = launch(SplashActivity.class);
        pass(3000);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void guideShowsTheHandedOverPagesAndSkipOpensMain() {
        ArrayList<SysUnits> guides = new ArrayList<>();
        guides.add(ad("{\"img\":\"" + BACKEND.url() + "/img/guide1.png\"}"));
        guides.add(ad("{\"img\":\"" + BACKEND.url() + "/img/guide2.png\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)
                .putExtra("extra_guide", (Serializable) guides);
        GuideActivity guide = launch(GuideActivity.class, intent);
        assertEquals(2, pages(guide.findViewById(R.id.guide)));
        assertTrue(sp().hasShowGuide());
        guide.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        GuideActivity bundled = launch(GuideActivity.class);
        assertEquals(3, pages(bundled.findViewById(R.id.guide)));
    }
}
