/*
 * Robolectric tests for the home screen and its sibling tabs. They cover the banner, the
 * shortcuts, the three home sub-tabs, paging through the load-more footer, retry after failed
 * pages, login checks, collect toggles, the countdown card, scroll interception, the news and
 * goods tabs and the ten zone. Most tests start MainActivity through main(), which consumes
 * intents started at launch so that started() reports only what a tap opened. List tests poll with
 * settle and row, which keep scrolling and idling the main looper, because paging and binding
 * happen across many looper turns. The failed-page test swaps the OkHttpClient inside the
 * HttpEngine singleton and restores it in a finally block.
 */
package com.quadaren.auction.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quadaren.auction.AppTestBase;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.GoodsDetailsActivity;
import com.quadaren.auction.activity.H5Activity;
import com.quadaren.auction.activity.LoginActivity;
import com.quadaren.auction.activity.MainActivity;
import com.quadaren.auction.activity.RechargeActivity;
import com.quadaren.auction.activity.SunSquareActivity;
import com.quadaren.auction.activity.TenZoneActivity;
import com.quadaren.auction.bean.GoodTypeInfo;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.bean.SysUnits;
import com.quadaren.auction.http.HttpEngine;
import com.quadaren.auction.http.UrlManager;
import com.quadaren.auction.utils.ACache;
import com.quadaren.auction.widget.view.HotAuctionView;
import com.quadaren.auction.widget.view.PagerScrollView;
import com.quadaren.auction.widget.view.RefreshRecyclerView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTabsTest extends AppTestBase {

    /**
     * The declaring class is passed in, so private fields of superclasses can be read, such as
     * ViewPager.LayoutParams.position or SwipeRefreshLayout.mListener.
     */
    private static Object field(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits while the screen lays out and draws, letting a list's load-more footer come into view. */
    private static void settle(RecyclerView list, BooleanSupplier condition) {
        waitFor(() -> {
            // Scrolling to the last adapter position on every poll binds the footer, which asks
            // for the next page. The 20 ms idle lets the layout pass and any posted work run.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The row on show at the position, once the list has laid out its changes. */
    private static View row(RecyclerView list, int position) {
        View[] row = new View[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            row[0] = list.getLayoutManager().findViewByPosition(position);
            // A found view counts only while it is still bound to that position, since rebinding
            // can hand it to another row.
            return row[0] != null && list.getChildAdapterPosition(row[0]) == position;
        });
        return row[0];
    }

    /** The load-more footer tells that there is nothing more. */
    private static boolean endShown(RecyclerView list) {
        View end = list.findViewById(R.id.load_more_load_end_view);
        return end != null && end.getVisibility() == View.VISIBLE;
    }

    private static String started(android.app.Activity activity) {
        Intent next = nextStarted(activity);
        // Returns null when nothing was started; otherwise it consumes one intent.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static MainActivity main() {
        MainActivity main = launch(MainActivity.class);
        while (nextStarted(main) != null) ;
        return main;
    }

    private static IndextabFragment homeTab(MainActivity main, int position) {
        // The home sub-tabs are child fragments of IndexFragment and are told apart by their
        // "extra_position" argument, not by their order in the list.
        Fragment index = main.getSupportFragmentManager().findFragmentByTag("IndexFragment");
        for (Fragment tab : index.getChildFragmentManager().getFragments()) {
            if (tab.getArguments().getInt("extra_position") == position) return (IndextabFragment) tab;
        }
        throw new AssertionError("no home tab " + position);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<GoodsInfo, ?> goods(RecyclerView list) {
        return (BaseQuickAdapter<GoodsInfo, ?>) list.getAdapter();
    }

    private static View bannerPage(BGABanner banner, int position) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The page is switched without smooth scrolling. Because the pager's children are not kept
        // in page order, the child is picked by the position stored in its layout params.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ((int) field(page.getLayoutParams(), ViewPager.LayoutParams.class, "position") == position) return page;
        }
        throw new AssertionError("no banner page " + position);
    }

    @Test
    public void homeBannerComesFromTheStoredKeyAndTapsByUrlType() {
        // The stored banner key tells the home screen which banner set to load; this set is
        // expected to have three pages.
        ACache.get(RuntimeEnvironment.getApplication()).put("key_index_banner",
                new Gson().fromJson("{\"tab\":\"banner_home\",\"value\":\"1\"}", SysUnits.class));
        MainActivity main = main();
        BGABanner banner = main.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Page 0 opens H5Activity with the guide URL, page 1 opens a goods detail with a non-empty
        // id, and page 2 opens recharge.
        click(bannerPage(banner, 0));
        Intent web = nextStarted(main);
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals(BACKEND.url() + "/api/help/new_guide", web.getStringExtra("extra_url"));
        click(bannerPage(banner, 1));
        Intent goods = nextStarted(main);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertTrue(goods.getStringExtra("extra_good_id").length() > 0);
        click(bannerPage(banner, 2));
        assertEquals(RechargeActivity.class.getName(), started(main));
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        MainActivity main = main();
        click(main.findViewById(R.id.tv_recharge));
        assertEquals(RechargeActivity.class.getName(), started(main));
        click(main.findViewById(R.id.tv_ten_zone));
        assertEquals(TenZoneActivity.class.getName(), started(main));
        click(main.findViewById(R.id.tv_sun));
        assertEquals(SunSquareActivity.class.getName(), started(main));
        TextView helper = main.findViewById(R.id.tv_helper);
        click(helper);
        Intent help = nextStarted(main);
        assertEquals(H5Activity.class.getName(), help.getComponent().getClassName());
        assertEquals(UrlManager.H5_HELP, help.getStringExtra("extra_url"));
        // The help page's title is the shortcut label's own text.
        assertEquals(helper.getText().toString(), help.getStringExtra("extra_title"));
    }

    @Test
    public void homeHotTabPagesToTheLastPageAndPullRefreshes() {
        MainActivity main = main();
        RecyclerView list = homeTab(main, 0).getView().findViewById(R.id.recycler_view);
        // More than 10 goods means at least a second page was appended, and the end footer means
        // no page is left.
        settle(list, () -> goods(list).getData().size() > 10 && endShown(list));

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(refresh, SwipeRefreshLayout.class, "mListener")).onRefresh();
        // A refresh replaces the list with the first page alone, which holds 10 goods.
        waitFor(() -> goods(list).getData().size() == 10 && !refresh.isRefreshing());
    }

    /** The load-more footer offers to ask for the failed page again. */
    private static boolean failShown(RecyclerView list) {
        View fail = list.findViewById(R.id.load_more_load_fail_view);
        return fail != null && fail.getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeHotTabOffersAFailedPageAgainAndLoadsIt() throws Exception {
        int dead;
        // Port 0 makes the system pick a free port. Once the socket closes, nothing listens on it,
        // so requests sent there fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = socket.getLocalPort();
        }
        // The client is replaced on the shared HttpEngine instance, so every request the app makes
        // during the test goes through the interceptor.
        Field client = HttpEngine.class.getDeclaredField("client");
        client.setAccessible(true);
        HttpEngine engine = HttpEngine.getInstance(RuntimeEnvironment.getApplication());
        OkHttpClient http = (OkHttpClient) client.get(engine);
        AtomicInteger pages = new AtomicInteger();
        // the second page meets a dead port, asked again its reply breaks off in the body
        client.set(engine, http.newBuilder().addInterceptor(chain -> {
            // Only hot-goods requests are counted, so the first, second and third page requests
            // get 1, 2 and 3; every other request gets 0 and passes through.
            int page = chain.request().url().encodedPath().endsWith("get_hot_goods") ? pages.incrementAndGet() : 0;
            if (page == 2) return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder().port(dead).build()).build());
            Response reply = chain.proceed(chain.request());
            // On the third request the headers arrive normally, but every read of the body throws.
            // The replacement body has no media type and an unknown length (-1).
            return page != 3 ? reply : reply.newBuilder().body(ResponseBody.create(null, -1, Okio.buffer(new ForwardingSource(reply.body().source()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    throw new IOException("connection reset");
                }
            }))).build();
        }).build());
        try {
            MainActivity main = main();
            RecyclerView list = homeTab(main, 0).getView().findViewById(R.id.recycler_view);
            settle(list, () -> pages.get() == 2 && failShown(list));
            // The footer's parent view is tapped to ask for the failed page again.
            click((View) list.findViewById(R.id.load_more_load_fail_view).getParent());
            settle(list, () -> pages.get() == 3 && failShown(list));
            click((View) list.findViewById(R.id.load_more_load_fail_view).getParent());
            // The fourth request goes through untouched, so the second page is appended and the
            // list passes 10 goods.
            settle(list, () -> goods(list).getData().size() > 10);
        } finally {
            // Restores the original client even if an assertion failed, so later tests use the
            // real connection.
            client.set(engine, http);
        }
    }

    @Test
    public void homeKeepsItsThreeTabsWhenItsViewIsMadeAgain() {
        MainActivity main = main();
        FragmentManager screens = main.getSupportFragmentManager();
        Fragment index = screens.findFragmentByTag("IndexFragment");
        // Detaching and attaching the fragment rebuilds its view.
        screens.beginTransaction().detach(index).commitNow();
        screens.beginTransaction().attach(index).commitNow();
        ViewPager pager = index.getView().findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The rebuilt pager still has three pages, and its adapter hands back the same sub-tab
        // instance for position 0.
        assertSame(homeTab(main, 0), ((FragmentPagerAdapter) pager.getAdapter()).getItem(0));
    }

    @Test
    public void homeMineAndCollectionsNeedLogin() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Without a login, moving to the collections page opens login and the pager returns to
        // page 0.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), started(main));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void homeMineAndCollectionsListTheUsersGoods() {
        logIn("1");
        MainActivity main = main();
        RecyclerView mine = homeTab(main, 1).getView().findViewById(R.id.recycler_view);
        RecyclerView collections = homeTab(main, 2).getView().findViewById(R.id.recycler_view);
        waitFor(() -> goods(mine).getData().size() > 0 && goods(collections).getData().size() > 0);
        // Each good in the collections tab must be marked collected.
        for (GoodsInfo info : goods(collections).getData()) assertEquals(1, info.getIsCollected());
    }

    @Test
    public void homeCollectToggleNeedsLogin() {
        MainActivity main = main();
        RecyclerView list = homeTab(main, 0).getView().findViewById(R.id.recycler_view);
        waitFor(() -> goods(list).getData().size() > 0 && list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.iv_collection));
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void homeCollectTogglesTheGood() {
        logIn("3");
        MainActivity main = main();
        RecyclerView list = homeTab(main, 0).getView().findViewById(R.id.recycler_view);
        waitFor(() -> goods(list).getData().size() > 0 && list.getChildCount() > 0);
        // The adapter position of the first laid-out row picks the good, and its GoodsInfo object
        // is held so the flag can be watched. 1 - before flips 0 to 1 and 1 to 0.
        int position = list.getChildAdapterPosition(list.getChildAt(0));
        GoodsInfo first = goods(list).getData().get(position);
        int before = first.getIsCollected();
        // row() looks the view up again before each tap, because the reply can rebind the row.
        click(row(list, position).findViewById(R.id.iv_collection));
        waitFor(() -> first.getIsCollected() == 1 - before);
        click(row(list, position).findViewById(R.id.iv_collection));
        waitFor(() -> first.getIsCollected() == before);
    }

    @Test
    public void hotCardCountsDownBeforeTheFirstReply() {
        GoodsInfo info = new GoodsInfo();
        info.setId("20");
        info.setIsOnSale(1);
        // A 30-second countdown shows "00:00:29" after one second of looper time. The test expects
        // this before any reply arrives.
        info.setCountdown(30);
        HotAuctionView card = new HotAuctionView(RuntimeEnvironment.getApplication());
        card.setInfo(info);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00:29", ((TextView) card.findViewById(R.id.tv_time)).getText().toString());
        settle();
    }

    @Test
    public void homeScrollViewTakesADownDragWhenTheListIsAtItsTop() {
        MainActivity main = main();
        RecyclerView list = homeTab(main, 0).getView().findViewById(R.id.recycler_view);
        // The list must have goods and be able to scroll further down, so a drag has something to
        // act on.
        waitFor(() -> goods(list).getData().size() > 0 && list.canScrollVertically(1));
        PagerScrollView outer = main.findViewById(R.id.scrollView);
        // Scrolling the outer view by its content height moves it as far down as it goes, while
        // the list itself stays at its top.
        outer.scrollTo(0, outer.getChildAt(0).getHeight());
        assertFalse(list.canScrollVertically(-1));
        outer.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // After a down event at y=300, a move to y=400 is a downward drag of 100 px, which the
        // outer view must take over from the list.
        assertTrue(outer.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 400, 0)));
    }

    @Test
    public void refreshListGivenItsLayoutManagerScrollsToTop() {
        RefreshRecyclerView view = new RefreshRecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        view.scrollToTop();
        // The test expects isScrollTop() to be false after scrollToTop() on a new view that has
        // only a layout manager.
        assertFalse(view.isScrollTop());
    }

    private static RecyclerView list(View screen) {
        // These screens wrap the list in a refresh_recycler_view, and the inner list is found
        // inside it.
        return screen.findViewById(R.id.refresh_recycler_view).findViewById(R.id.recycler_view);
    }

    private static Fragment tab(MainActivity main, int tabId, Class<?> type) {
        // Taps the bottom tab, then looks the fragment up by its class's simple name, the same tag
        // scheme MainActivity uses for its tabs.
        click(main.findViewById(tabId));
        return main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @Test
    public void newsPagesTheLatestDealsToTheEndAndOpensTheirGoods() throws Exception {
        noSaleEndsSoon();
        MainActivity main = main();
        RecyclerView list = list(tab(main, R.id.tab_news, NewsFragment.class).getView());
        // The news list is settled once it either has no footer row (adapter count equals data
        // size) or shows the end footer.
        settle(list, () -> goods(list).getData().size() > 0 && list.getChildCount() > 0
                && (list.getAdapter().getItemCount() == goods(list).getData().size() || endShown(list)));
        // Counting distinct ids against the list size checks that no good appears twice across the
        // pages.
        assertEquals(goods(list).getData().size(), goods(list).getData().stream().map(GoodsInfo::getId).distinct().count());
        View row = list.getChildAt(0);
        click(row);
        Intent detail = nextStarted(main);
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the tapped row's GoodsInfo as a parcelable, matched by the id at that
        // row's adapter position.
        assertEquals(goods(list).getData().get(list.getChildAdapterPosition(row)).getId(), ((GoodsInfo) detail.getParcelableExtra("extra_good_info")).getId());
    }

    @Test
    public void goodsListsCategoriesWithAllFirstAndPagesTheChosenOne() {
        MainActivity main = main();
        View screen = tab(main, R.id.tab_goods, GoodsFragment.class).getView();
        RecyclerView categories = screen.findViewById(R.id.recyclerview);
        RecyclerView list = list(screen);
        // The category list is read only after the goods list has paged to its end.
        settle(list, () -> goods(list).getData().size() > 10 && endShown(list));
        List<String> names = new ArrayList<>();
        for (Object type : ((BaseQuickAdapter<?, ?>) categories.getAdapter()).getData()) names.add(((GoodTypeInfo) type).getName());
        // The exact names and their order are checked, with the all-goods entry first.
        assertEquals("[全部, 十元专区, 手机数码, 家用电器, 食品生鲜]", names.toString());
        // Choosing the second category must reload the list with goods whose category id is "1"
        // only.
        click(categories.getChildAt(1));
        waitFor(() -> goods(list).getData().size() > 0
                && goods(list).getData().stream().allMatch(info -> "1".equals(info.getCategoryId())));
    }

    @Test
    public void goodsCollectToggleNeedsLoginAndTogglesTheGood() {
        // The logged-out pass starts its own MainActivity. A fresh one is launched after logging
        // in, so the logged-in state is in place from launch.
        MainActivity out = main();
        RecyclerView outList = list(tab(out, R.id.tab_goods, GoodsFragment.class).getView());
        waitFor(() -> outList.getChildCount() > 0 && goods(outList).getData().size() > 0);
        click(outList.getChildAt(0).findViewById(R.id.tv_collection));
        assertEquals(LoginActivity.class.getName(), started(out));

        logIn("3");
        MainActivity main = main();
        RecyclerView list = list(tab(main, R.id.tab_goods, GoodsFragment.class).getView());
        waitFor(() -> list.getChildCount() > 0 && goods(list).getData().size() > 0);
        int position = list.getChildAdapterPosition(list.getChildAt(0));
        GoodsInfo first = goods(list).getData().get(position);
        int before = first.getIsCollected();
        click(row(list, position).findViewById(R.id.tv_collection));
        waitFor(() -> first.getIsCollected() == 1 - before);
        click(row(list, position).findViewById(R.id.tv_collection));
        waitFor(() -> first.getIsCollected() == before);
    }

    @Test
    public void tenZoneShowsTheCategoryOneGridOnOnePage() {
        TenZoneActivity zone = launch(TenZoneActivity.class);
        RecyclerView grid = list(zone.getWindow().getDecorView());
        settle(grid, () -> goods(grid).getData().size() > 0 && grid.getChildCount() > 0);
        for (GoodsInfo info : goods(grid).getData()) assertEquals("1", info.getCategoryId());
        // Adapter count equal to data size means no load-more footer row, so the whole grid is one
        // page.
        assertEquals(goods(grid).getData().size(), grid.getAdapter().getItemCount());
        click(grid.getChildAt(0));
        assertEquals(GoodsDetailsActivity.class.getName(), started(zone));
    }
}
