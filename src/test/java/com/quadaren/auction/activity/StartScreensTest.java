/*
 * Robolectric tests for the start-up screens: splash, guide, the main screen's tabs and back
 * press, and the ad screen. Each test launches an activity through the base class and drives it
 * with taps, direct callbacks or advances of the main looper's clock. It then checks the intents
 * the activity started, the values left in the shared preferences and the ACache, and the last
 * toast. Expected addresses are built from the test backend's URL. The click, pass, field, pages
 * and ad helpers hold the looper, reflection and JSON steps the tests share.
 */
package com.quadaren.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;


import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.quadaren.auction.AppTestBase;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.SysUnits;
import com.quadaren.auction.fragment.GoodsFragment;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.fragment.IndexFragment;
import com.quadaren.auction.fragment.MyFragment;
import com.quadaren.auction.fragment.NewsFragment;
import com.quadaren.auction.utils.ACache;

import ezy.ui.view.NoticeView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartScreensTest extends AppTestBase {

    /** A tap, then the main looper runs so ButterKnife takes taps again. */
    private static void click(View view) {
        view.performClick();
        // idle() runs every task already queued on the main looper without moving its clock, so
        // work posted by the click handler is done before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only fields declared on the owner's runtime class are found, not inherited ones. Any
     * reflection failure becomes an AssertionError, so the test fails instead of needing a throws
     * clause.
     */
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
        // Moves the main looper's clock forward and runs every task due by then. For example,
        // pass(3000) lets the splash screen's delayed step fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int pages(BGABanner banner) {
        // Takes child 0 of the banner to be its ViewPager, so the count is the number of pages the
        // banner was given.
        return ((ViewPager) banner.getChildAt(0)).getAdapter().getCount();
    }

    private static SysUnits ad(String json) {
        // Fields missing from the JSON keep their Java defaults in the resulting SysUnits.
        return new Gson().fromJson(json, SysUnits.class);
    }

    @Test
    public void splashStoresTheSysUnitsAndOpensGuideOnFirstRun() {
        SplashActivity splash = launch(SplashActivity.class);
        // The splash screen's private "guides" field becoming non-null marks the moment the
        // sys-units reply has been handled, so the stored values below can be read.
        waitFor(() -> field(splash, "guides") != null);
        assertEquals(BACKEND.url() + "/img/splash.png", sp().getSplashImg());
        assertEquals(1, sp().getHttpVersionCode());
        assertEquals(BACKEND.url() + "/api/help/about", sp().getHttpApkUrl());
        assertEquals("2", sp().getSuspensionAd());
        assertTrue(sp().needShowNoBaopei());
        ACache cache = ACache.get(splash);
        assertEquals("1", ((SysUnits) cache.getAsObject("key_index_banner")).getValue());
        assertEquals(BACKEND.url() + "/img/new_guide.png", ((SysUnits) cache.getAsObject("key_new_guide_pic")).getValue());
        // The guide flag was never set, so once the 3000 ms delay has passed the splash must hand
        // over to GuideActivity and finish.
        pass(3000);
        Intent next = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((List<?>) next.getSerializableExtra("extra_guide")).size());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashKeepsTheSettingsAfterAnAndroidVersionThatIsNoNumber() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // The reply is fed straight into onSuccess. Its android_version value is an empty string,
        // and the assert checks that the apk_url entry after it is still stored.
        splash.onSuccess(HttpTag.TAG_GET_SYS_UNITS, null, new JSONObject("{\"errcode\":0,\"data\":["
                + "{\"tab\":\"android_version\",\"value\":\"\"},{\"tab\":\"apk_url\",\"value\":\"/apk\"}]}"));
        assertEquals("/apk", sp().getHttpApkUrl());
    }

    @Test
    public void splashStoresTheUnreadCountAndOpensMainOnceTheGuideWasShown() {
        // With the guide marked as shown and a user logged in, the splash must go to MainActivity
        // instead of the guide.
        sp().setShowGuide(true);
        logIn("2");
        SplashActivity splash = launch(SplashActivity.class);
        // A positive unread count shows that the message request for the logged-in user has
        // returned before the clock is advanced.
        waitFor(() -> sp().getNewMessageCount() > 0);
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
        // The two SysUnits passed in the extra become exactly two banner pages.
        assertEquals(2, pages(guide.findViewById(R.id.guide)));
        assertTrue(sp().hasShowGuide());
        click(guide.findViewById(R.id.tv_skip));
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // Launched without the extra, the guide uses its own pages, three of them.
        GuideActivity bundled = launch(GuideActivity.class);
        assertEquals(3, pages(bundled.findViewById(R.id.guide)));
    }

    private static boolean shown(MainActivity main, Class<?> tab) {
        // Tabs are looked up by the fragment class's simple name used as the tag. isVisible also
        // requires the fragment to be added and not hidden.
        android.support.v4.app.Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab.getSimpleName());
        return fragment != null && fragment.isVisible();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void mainSwitchesTheFourTabsAndShowsTheOrderNotices() {
        logIn("2");
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> shown(main, IndexFragment.class));
        click(main.findViewById(R.id.tab_news));
        // Each wait checks that the new tab is shown and that the previous tab is hidden again.
        waitFor(() -> shown(main, NewsFragment.class) && !shown(main, IndexFragment.class));
        click(main.findViewById(R.id.tab_goods));
        waitFor(() -> shown(main, GoodsFragment.class) && !shown(main, NewsFragment.class));
        click(main.findViewById(R.id.tab_my));
        waitFor(() -> shown(main, MyFragment.class));
        click(main.findViewById(R.id.tab_index));
        NoticeView notices = main.findViewById(R.id.notice_view);
        // The notice view flips between its lines over time, so the wait polls the current child
        // until its text starts with the expected prefix.
        waitFor(() -> ((TextView) notices.getCurrentView()).getText().toString().startsWith("恭喜 "));
    }

    @Test
    public void myTabOpensLoginWhenLoggedOut() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tab_my));
        // Without a login, the "my" tab starts LoginActivity and never shows MyFragment.
        assertEquals(LoginActivity.class.getName(), className(nextStarted(main)));
        assertFalse(shown(main, MyFragment.class));
    }

    @Test
    public void mainExitsOnTheSecondBackPress() {
        MainActivity main = launch(MainActivity.class);
        // The first back press only shows the press-again toast; the second one, with no clock
        // advance in between, finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_exit), lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backSaleButtonOpensCompensation() {
        logIn("1");
        MainActivity main = launch(MainActivity.class);
        View button = main.findViewById(R.id.iv_ad);
        // The ad button becomes visible only after the logged-in user's data has arrived. The
        // empty loop then consumes every intent started during launch, so the wait below sees only
        // those the tap starts.
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        while (nextStarted(main) != null) ;
        click(button);
        // Each nextStarted call consumes one intent, so intents for other screens are skipped
        // until CompensationActivity turns up.
        waitFor(() -> {
            Intent next = nextStarted(main);
            return next != null && className(next).equals(CompensationActivity.class.getName());
        });
    }

    @Test
    public void backSaleErrorIsToasted() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.iv_ad));
        // When logged out, the tap ends in the backend's error text being toasted and no screen
        // being opened.
        waitFor(() -> "请先登录".equals(lastToast()));
        assertNull(nextStarted(main));
    }

    @Test
    public void mainOpensTheNewUserAdOnFirstStartElseTheSuspensionAd() {
        // A stored new-guide picture makes the first MainActivity open AdActivity with the
        // new-user flag, and the test expects the init flag to still be false afterwards.
        ACache.get(RuntimeEnvironment.getApplication()).put("key_new_guide_pic", ad("{\"value\":\"" + BACKEND.url() + "/img/new_guide.png\"}"));
        MainActivity first = launch(MainActivity.class);
        Intent next = nextStarted(first);
        assertEquals(AdActivity.class.getName(), className(next));
        assertTrue(next.getBooleanExtra("extra_new_user", false));
        assertFalse(sp().isInit());

        logIn("2");
        sp().setSuspensionAd("2");
        // A later start with a user logged in and suspension ad "2" must open AdActivity with an
        // ad whose url_type is 2.
        MainActivity later = launch(MainActivity.class);
        waitFor(() -> {
            Intent started = nextStarted(later);
            return started != null && className(started).equals(AdActivity.class.getName())
                    && ((SysUnits) started.getSerializableExtra("extra_ad")).getUrlType() == 2;
        });
    }

    /**
     * Builds the ad screen's intent from a SysUnits parsed from JSON, together with the new-user
     * flag.
     */
    private AdActivity launchAd(String json, boolean newUser) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra("extra_ad", ad(json)).putExtra("extra_new_user", newUser);
        return launch(AdActivity.class, intent);
    }

    @Test
    public void adTapOpensItsTargetByUrlTypeAndCloseFinishes() {
        // url_type 1 opens H5Activity with the ad's url and finishes the ad screen.
        AdActivity web = launchAd("{\"url\":\"" + BACKEND.url() + "/api/help/new_guide\",\"url_type\":1}", false);
        click(web.findViewById(R.id.iv_ad));
        Intent next = nextStarted(web);
        assertEquals(H5Activity.class.getName(), className(next));
        assertEquals(BACKEND.url() + "/api/help/new_guide", next.getStringExtra("extra_url"));
        assertTrue(web.isFinishing());

        // url_type 2 passes the ad's url on as the goods id, here "3".
        AdActivity goods = launchAd("{\"url\":\"3\",\"url_type\":2}", false);
        click(goods.findViewById(R.id.iv_ad));
        next = nextStarted(goods);
        assertEquals(GoodsDetailsActivity.class.getName(), className(next));
        assertEquals("3", next.getStringExtra("extra_good_id"));

        AdActivity recharge = launchAd("{\"url_type\":3}", false);
        click(recharge.findViewById(R.id.iv_ad));
        assertEquals(RechargeActivity.class.getName(), className(nextStarted(recharge)));

        // With the new-user flag, a tap opens LoginActivity even though url_type is 3, which
        // otherwise opens recharge.
        AdActivity newUser = launchAd("{\"value\":\"" + BACKEND.url() + "/img/new_guide.png\",\"url_type\":3}", true);
        click(newUser.findViewById(R.id.iv_ad));
        assertEquals(LoginActivity.class.getName(), className(nextStarted(newUser)));

        AdActivity closed = launchAd("{\"url_type\":1}", false);
        // The close button finishes the screen without starting anything.
        click(closed.findViewById(R.id.iv_close));
        assertTrue(closed.isFinishing());
        assertNull(nextStarted(closed));
    }
}
