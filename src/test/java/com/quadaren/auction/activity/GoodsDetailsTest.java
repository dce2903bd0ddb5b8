/*
 * Exercises GoodsDetailsActivity against the BackendServer, whose auctions run on real time while
 * the screen's looper runs on Robolectric's virtual time. Most tests first ask the server directly
 * through post for what the screen must show, such as the bid count in the auction log or the
 * running issue of a goods. They then open the screen with a good id or a serialized GoodsInfo and
 * wait until its text views match. Timers and log polling are driven by advancing the main looper
 * with idleFor and settle, or by poll. Activity fields such as mBanner, refreshLayout, fragments
 * and viewPager are read directly, and two private members are reached by reflection.
 */
package com.quadaren.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaren.auction.AppTestBase;
import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.fragment.GoodDetailFragment;
import com.quadaren.auction.http.HttpTag;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class GoodsDetailsTest extends AppTestBase {

    @Test
    public void endedGoodShowsDetailsAndSwitchesToNextIssue() throws Exception {
        // The assertions treat good 17 as an ended sale with two log entries, so its texts do not
        // change while the test runs.
        GoodsDetailsActivity a = open("17");
        waitFor(() -> text(a, R.id.tv_goods_title).equals("保温杯") && text(a, R.id.tv_bid_record).equals("出价记录(2)"));
        // The banner's first child is its ViewPager, whose adapter holds one page per banner item.
        assertEquals(2, ((ViewPager) a.mBanner.getChildAt(0)).getAdapter().getCount());
        assertEquals("1拍币/次", text(a, R.id.tv_service_charge));
        assertEquals("已结束", text(a, R.id.tv_time_tips));
        assertEquals("恭喜 竞拍达人 以 ¥0.20 拍得本商品", text(a, R.id.tv_tips));
        // On an ended sale the marker image is shown and the bid controls in ll_offer are hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_dear).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_offer).getVisibility());
        // The notice text comes from a separate request, so it is awaited on its own.
        waitFor(() -> text(a, R.id.tv_notice_content).contains("拍中"));
        // the detail reload that the ended item's log reply asks for lands first
        settle();

        // The next issue is good 16; its count is read from the server only now, since bids on 16
        // may have been placed meanwhile.
        click(a, R.id.tv_next_issue);
        String count16 = "出价记录(" + log("16").getAsJsonObject("data").get("log_count").getAsInt() + ")";
        waitFor(() -> text(a, R.id.tv_bid_record).equals(count16));

        // Calling the stored listener directly acts like a pull-to-refresh; afterwards the spinner
        // must stop and the count must stay the same.
        refreshListener(a).onRefresh();
        waitFor(() -> !a.refreshLayout.isRefreshing());
        assertEquals(count16, text(a, R.id.tv_bid_record));

        // The home view must close the detail screen.
        click(a, R.id.iv_home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void saleEndsWhenTheBidTimerRunsOut() throws Exception {
        // Good 16 may already have ended on the server's clock, so current follows the chain to
        // the issue that is still running.
        String id = current("16");
        GoodsDetailsActivity a = open(id);
        // Waits for the running-sale label before bidding, so the screen has loaded the live
        // state.
        waitFor(() -> text(a, R.id.tv_time_tips).equals("距结束"));
        // The bid is placed as user 2 straight on the server, so the screen can only learn of it
        // through its log polling.
        assertEquals(0, post("/api/order/do_auction", "user_id=2&good_id=" + id + "&up_range=1").get("errcode").getAsInt());
        // poll rather than waitFor: the end comes from the server's real-time countdown, and the
        // screen only sees it through its virtual-time polls.
        poll(() -> text(a, R.id.tv_now_price).equals("0.10") && text(a, R.id.tv_tips).contains("幸运星"));
        poll(() -> a.findViewById(R.id.tv_next_issue).getVisibility() == View.VISIBLE);
        assertEquals("已结束", text(a, R.id.tv_time_tips));
        assertEquals("恭喜 幸运星 以 ¥0.10 拍得本商品", text(a, R.id.tv_tips));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_dear).getVisibility());
    }

    @Test
    public void bidSendsTheCountAndShowsTheLog() throws Exception {
        // User 3 is logged in so that the bid is sent instead of opening the login screen.
        logIn("3");
        String id = current("15");
        int bids = log(id).getAsJsonObject("data").get("log_count").getAsInt();
        // The screen also accepts a whole GoodsInfo in extra_good_info, built here from the detail
        // reply's base_info.
        GoodsInfo info = new Gson().fromJson(post("/api/goods/good_detail_info", "good_id=" + id)
                .getAsJsonObject("data").getAsJsonObject("base_info"), GoodsInfo.class);
        GoodsDetailsActivity a = launch(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("extra_good_info", info));
        waitFor(() -> text(a, R.id.tv_bid_record).equals("出价记录(" + bids + ")"));
        click(a, R.id.iv_add);
        click(a, R.id.iv_add);
        click(a, R.id.iv_reduction);
        // Starting from 1, plus twice gives 3 and minus once gives 2: the count of bids sent with
        // this one click.
        assertEquals("2", text(a, R.id.et_coin));
        click(a, R.id.ll_auction);
        // The log grows by exactly one entry for this click; the rest of the count of 2 shows as
        // automatic progress, 1 of 2, with one coin spent.
        waitFor(() -> text(a, R.id.tv_bid_record).equals("出价记录(" + (bids + 1) + ")"));
        assertEquals("出价成功", lastToast());
        assertEquals("已消耗1拍币，0赠币", text(a, R.id.tv_consume));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_progress).getVisibility());
        assertEquals("自动出价中：1/2", text(a, R.id.tv_auto_offer));
        // The price shown must match the server's current price after the bid.
        assertEquals(log(id).getAsJsonObject("data").get("now_price").getAsString(), text(a, R.id.tv_now_price));

        click(a, R.id.ll_auction);
        // A second bid while this user already leads is refused, and the server's message comes
        // back as a toast.
        waitFor(() -> "您当前已领先".equals(lastToast()));
    }

    @Test
    public void bidTimerStopsAtOneWhileThePriceStays() throws Exception {
        GoodsDetailsActivity a = launch(GoodsDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("extra_good_info", new Gson().fromJson(post("/api/goods/good_detail_info", "good_id=3")
                        .getAsJsonObject("data").getAsJsonObject("base_info"), GoodsInfo.class)));
        // Good 3 first shows 10 seconds left. Each later step advances 100 ms of virtual time and
        // settles, so replies are handled between steps, for at most 200 steps in all.
        waitFor(() -> text(a, R.id.tv_time).equals("00:00:10"));
        int i = 0;
        for (; i < 200 && !text(a, R.id.tv_time).equals("00:00:02"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
        // a tick already sent as message 10 when the next log reply is handled
        Field handler = BaseActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(a)).sendEmptyMessage(10);
        a.onSuccess(HttpTag.TAG_GET_AUCTION_LOG, null, new JSONObject(reply("/api/order/get_auction_log", "good_id=3")));
        // The step count carries on from the first loop, so both loops together stay within 200
        // steps.
        for (; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
        // With no new bid on good 3, the timer must stop at one second rather than reaching zero.
        assertEquals("00:00:01", text(a, R.id.tv_time));
    }

    @Test
    public void logPollingWaitsWhileStoppedAndGoesOnAfterRestart() throws Exception {
        String id = current("13");
        int bids = log(id).getAsJsonObject("data").get("log_count").getAsInt();
        ActivityController<GoodsDetailsActivity> c = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("extra_good_id", id)).setup();
        GoodsDetailsActivity a = c.get();
        waitFor(() -> text(a, R.id.tv_bid_record).equals("出价记录(" + bids + ")"));
        // the next poll goes out and is still in flight when the screen stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        c.pause().stop();
        // settle lets that in-flight reply arrive while the screen is stopped.
        settle();
        assertEquals(0, post("/api/order/do_auction", "user_id=1&good_id=" + id + "&up_range=1").get("errcode").getAsInt());
        // Five virtual seconds, more than two poll periods, must bring no update while stopped, so
        // the count stays at the old value.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
        assertEquals("出价记录(" + bids + ")", text(a, R.id.tv_bid_record));
        // Going back through restart, start and resume must restart polling, after which the bid
        // placed on the server shows as one more entry.
        c.restart().start().resume();
        poll(() -> text(a, R.id.tv_bid_record).equals("出价记录(" + (bids + 1) + ")"));
    }

    @Test
    public void bidNeedsLogin() throws Exception {
        String id = current("2");
        // No logIn here, so the screen runs while logged out.
        GoodsDetailsActivity a = open(id);
        waitFor(() -> text(a, R.id.tv_time_tips).equals("距结束"));
        click(a, R.id.ll_auction);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Robolectric clears its toasts for each test, so null means no toast was shown at all.
        assertNull(lastToast());
    }

    @Test
    public void minusNeverGoesBelowOne() {
        GoodsDetailsActivity a = open("17");
        // The count field starts at 1 and minus must not take it lower.
        assertEquals("1", text(a, R.id.et_coin));
        click(a, R.id.iv_reduction);
        assertEquals("1", text(a, R.id.et_coin));
    }

    @Test
    public void clearedBidCountNeitherCrashesNorBids() {
        logIn("3");
        GoodsDetailsActivity a = open("17");
        // With the count field emptied, minus and bid must not throw, and the field must stay
        // empty; plus then starts again from 1.
        a.etCoin.setText("");
        click(a, R.id.iv_reduction);
        click(a, R.id.ll_auction);
        assertEquals("", text(a, R.id.et_coin));
        click(a, R.id.iv_add);
        assertEquals("1", text(a, R.id.et_coin));
    }

    @Test
    public void collectTogglesOnServerAndIcon() throws Exception {
        logIn("3");
        GoodsDetailsActivity a = open("4");
        waitFor(() -> text(a, R.id.tv_goods_title).equals("进口坚果礼盒"));
        // Collected means the icon's fill equals colorPrimary. The server's collection list for
        // user 3 is checked after each toggle.
        int primary = a.getResources().getColor(R.color.colorPrimary);
        click(a, R.id.tv_collection);
        waitFor(() -> collectionIcon(a) == primary);
        assertTrue(post("/api/personal/get_collections", "user_id=3&page=1&size=50").toString().contains("进口坚果礼盒"));
        click(a, R.id.tv_collection);
        waitFor(() -> collectionIcon(a) != primary);
        assertTrue(!post("/api/personal/get_collections", "user_id=3&page=1&size=50").toString().contains("进口坚果礼盒"));
    }

    @Test
    public void tabsListShowsDealsAndRules() throws Exception {
        // Keeps a sale from ending, and adding a deal, between counting on the server and checking
        // the screen.
        noSaleEndsSoon();
        // Both counts use page 1 with size 10.
        int shows = post("/api/show/get_shows_by_good_id", "good_id=14&page=1&size=10").getAsJsonArray("data").size();
        int deals = post("/api/show/get_old_orders", "good_id=14&page=1&size=10").getAsJsonArray("data").size();
        GoodsDetailsActivity a = open("14");
        RecyclerView showList = ((GoodDetailFragment) a.fragments.get(0)).getRecyclerView();
        waitFor(() -> showList.getAdapter().getItemCount() == shows);
        // Selecting each tab makes its fragment load. The rules fragment's RecyclerView may not
        // exist until its view is created, hence the wait before reading it.
        a.viewPager.setCurrentItem(1);
        RecyclerView dealList = ((GoodDetailFragment) a.fragments.get(1)).getRecyclerView();
        waitFor(() -> dealList.getAdapter().getItemCount() == deals);
        a.viewPager.setCurrentItem(2);
        waitFor(() -> ((GoodDetailFragment) a.fragments.get(2)).getRecyclerView() != null);
        RecyclerView rules = ((GoodDetailFragment) a.fragments.get(2)).getRecyclerView();
        assertEquals(1, rules.getAdapter().getItemCount());
    }

    @Test
    public void bidRecordListsTheWholeLogLeaderFirst() {
        GoodsDetailsActivity a = open("17");
        waitFor(() -> text(a, R.id.tv_bid_record).equals("出价记录(2)"));
        click(a, R.id.ll_bid_record);
        BidRecordActivity r = launch(BidRecordActivity.class, nextStarted(a));
        RecyclerView list = r.findViewById(R.id.recycler_view);
        // Both the adapter count and the child count are awaited so that both rows are laid out
        // before they are read.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View first = list.getChildAt(0);
        // The leader comes first: its row carries the bidder's name and the leading status, and
        // the second row carries the out status.
        assertEquals("竞拍达人", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("领先", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("出局", ((TextView) list.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
        // The back view of the detail screen must finish that screen.
        click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    private static GoodsDetailsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("extra_good_id", id);
        // Opens by id only; the screen then fetches the details and log itself.
        return launch(GoodsDetailsActivity.class, intent);
    }

    private static void click(GoodsDetailsActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(GoodsDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int collectionIcon(GoodsDetailsActivity a) {
        // Index 1 of getCompoundDrawables is the top drawable, which must be a GradientDrawable or
        // the cast fails.
        GradientDrawable icon = (GradientDrawable) a.tvCollection.getCompoundDrawables()[1];
        return icon.getColor().getDefaultColor();
    }

    /** Lets the 2-second log poll run (virtual time) while the backend's real clock moves on. */
    private static void poll(BooleanSupplier condition) throws InterruptedException {
        // Unlike waitFor, each round advances 500 ms of virtual time plus a 50 ms real sleep, so
        // four rounds cover one 2-second poll. It fails once 10 real seconds have passed, and
        // returns at once if the condition already holds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(GoodsDetailsActivity a) throws Exception {
        // The refresh listener is kept only in the private mListener field, so it is read by
        // reflection to trigger a refresh by hand.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(a.refreshLayout);
    }

    /** The running issue of a goods: follows new_good_id while the given one has ended. */
    private static String current(String id) throws Exception {
        JsonObject data = post("/api/goods/good_detail_info", "good_id=" + id).getAsJsonObject("data");
        // An is_on_sale of 2 marks an ended issue; each round moves to its new_good_id until an
        // issue that has not ended is found.
        while (data.getAsJsonObject("base_info").get("is_on_sale").getAsInt() == 2) {
            data = post("/api/goods/good_detail_info", "good_id=" + data.get("new_good_id").getAsString()).getAsJsonObject("data");
        }
        return data.getAsJsonObject("base_info").get("id").getAsString();
    }

    private static JsonObject log(String id) throws Exception {
        // The raw auction log of a good; data holds log_count and now_price.
        return post("/api/order/get_auction_log", "good_id=" + id);
    }

    static JsonObject post(String path, String form) {
        // Parses the reply body as a JSON object and throws if it is anything else.
        return new JsonParser().parse(reply(path, form)).getAsJsonObject();
    }
}
