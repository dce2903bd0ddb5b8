/*
 * Robolectric tests for the order flow: MyAuctionActivity's tabbed lists, DifferenceOrderActivity,
 * OrderDetailActivity, AddressActivity and ConfirmOrderActivity. Most tests launch a screen with
 * extras and wait until a tab's list shows a labelled button. They tap it and check the class and
 * extras of the intent it started, or they type into forms and compare toasts, shown text and
 * amounts with backend state read through query. click, tap and find do the view work. query and
 * tap are also used by PaymentScreensTest. tap idles the main looper after each click so that
 * ButterKnife accepts the next one.
 */
package com.quadaren.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaren.auction.AppTestBase;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.AddressInfo;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.bean.OrderInfo;
import com.quadaren.auction.fragment.MyAuctionFragment;
import com.quadaren.auction.http.HttpEngine;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class OrderScreensTest extends AppTestBase {

    @Test
    public void myAuctionOpensOnAskedTabAndRowActionsLeadOn() {
        logIn("1");
        // extra_tab_index chooses the page the view pager opens on, here the fifth tab.
        MyAuctionActivity a = launch(MyAuctionActivity.class, intent(MyAuctionActivity.class).putExtra("extra_tab_index", 4));
        assertEquals(4, a.viewPager.getCurrentItem());
        // Each click passes the tab's own index, because click searches only that fragment's view
        // for the label.
        click(a, a.fragments, 4, "立即付款");
        Intent pay = nextStarted(a);
        assertEquals(ConfirmOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("101", pay.getStringExtra("extra_order_id"));

        a.viewPager.setCurrentItem(1);
        click(a, a.fragments, 1, "继续竞拍");
        assertEquals(GoodsDetailsActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.viewPager.setCurrentItem(5);
        click(a, a.fragments, 5, "查看详情");
        assertEquals(OrderDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.viewPager.setCurrentItem(7);
        click(a, a.fragments, 7, "我要晒单");
        assertEquals(PulishSunActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.viewPager.setCurrentItem(3);
        click(a, a.fragments, 3, "差价购买");
        // Unlike the other row actions, this one starts its activity only after a backend reply,
        // so the test waits for the intent to appear.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent cj = nextStarted(a);
        assertEquals(ConfirmOrderActivity.class.getName(), cj.getComponent().getClassName());
        assertTrue(cj.getBooleanExtra("extra_cj_buy_pay", false));
        assertNotNull(cj.getParcelableExtra("extra_order_info"));
    }

    @Test
    public void myAuctionPagesOnScrollAndRefreshStartsOver() {
        logIn("1");
        MyAuctionActivity a = launch(MyAuctionActivity.class);
        View page = a.fragments.get(0).getView();
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        // The first page holds ten rows; scrolling to the last one must load more, and the refresh
        // must start over at ten.
        waitFor(() -> rows(rv) == 10);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(rv) > 10);
        // The load-more reply settles before the refresh, so the final count of ten comes from the
        // refresh alone.
        settle();
        ((MyAuctionFragment) a.fragments.get(0)).onRefresh();
        waitFor(() -> rows(rv) == 10);
    }

    @Test
    public void myAuctionDropsTheReplyOfAScreenLeftMeanwhile() throws Exception {
        logIn("1");
        ActivityController<MyAuctionActivity> screen = Robolectric.buildActivity(MyAuctionActivity.class,
                intent(MyAuctionActivity.class).putExtra("extra_tab_index", 3)).setup();
        MyAuctionActivity a = screen.get();
        // Waits until tab 3 has a visible 差价购买 button before tapping it.
        waitFor(() -> a.fragments.get(3).getView() != null && find(a.fragments.get(3).getView(), "差价购买") != null);
        settle();
        find(a.fragments.get(3).getView(), "差价购买").performClick();
        Field client = HttpEngine.class.getDeclaredField("client");
        client.setAccessible(true);
        // HttpEngine's private OkHttp client is read so the test can wait until the dispatcher has
        // no running calls. The reply callback is then queued for the main looper while the
        // activity is torn down. Idling afterwards runs that callback, and no activity may start
        // from the destroyed screen.
        OkHttpClient http = (OkHttpClient) client.get(HttpEngine.getInstance(a));
        while (http.dispatcher().runningCallsCount() > 0) Thread.sleep(20);
        // the reply waits in the queue while the user leaves the screen
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(a));
    }

    @Test
    public void differenceOrdersListAndRowActions() {
        logIn("1");
        // Buying the difference for good 6 creates a difference order for user 1, so both lists
        // have rows to tap.
        query("/api/order/cx_buy", "user_id=1&good_id=6");
        DifferenceOrderActivity a = launch(DifferenceOrderActivity.class);
        click(a, a.fragments, 0, "查看详情");
        Intent detail = nextStarted(a);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Details opened from the difference list carry extra_cj_buy, and payments carry
        // extra_cj_buy_pay.
        assertTrue(detail.getBooleanExtra("extra_cj_buy", false));
        a.viewPager.setCurrentItem(1);
        click(a, a.fragments, 1, "立即付款");
        Intent pay = nextStarted(a);
        assertEquals(ConfirmOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("extra_cj_buy_pay", false));
        assertNotNull(pay.getStringExtra("extra_order_id"));
    }

    @Test
    public void orderDetailSignsForShippedOrder() {
        logIn("1");
        // Tab 6 lists the shipped order; signing for it must toast 已确认签收 and move order 104 to
        // status 3 in the backend.
        MyAuctionActivity list = launch(MyAuctionActivity.class, intent(MyAuctionActivity.class).putExtra("extra_tab_index", 6));
        click(list, list.fragments, 6, "查看详情");
        OrderDetailActivity a = launch(OrderDetailActivity.class, nextStarted(list));
        waitFor(() -> a.tvAddress.getText().toString().contains("世纪大道100号"));
        assertEquals("已发货", a.tvStatus.getText().toString());
        tap(a.tvAction);
        waitFor(() -> "已确认签收".equals(lastToast()));
        assertEquals(3, query("/api/order/order_detail", "user_id=1&order_id=104").getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void orderDetailShowsInProgressOrderWithContinueBid() {
        logIn("1");
        GoodsInfo info = new Gson().fromJson(query("/api/order/get_order_list", "user_id=1&status=101").getAsJsonArray("data").get(0), GoodsInfo.class);
        info.setUid("0");
        // The screen is built from the passed GoodsInfo row (its uid set to "0") instead of an
        // order id.
        OrderDetailActivity a = launch(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("extra_good_info", info));
        assertEquals("进行中", a.tvStatus.getText().toString());
        assertEquals("继续竞拍", a.tvAction.getText().toString());
    }

    @Test
    public void unpaidOrderDetailTakesAddressFromAddressScreen() {
        logIn("2");
        JsonObject row = query("/api/order/get_order_list", "user_id=2&status=0").getAsJsonArray("data").get(0).getAsJsonObject();
        GoodsInfo info = new Gson().fromJson(row, GoodsInfo.class);
        OrderDetailActivity a = launch(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("extra_good_info", info));
        // User 2's unpaid order shows the address prompt, and tapping it starts AddressActivity
        // for a result.
        waitFor(() -> a.tvAddressTips.getVisibility() == View.VISIBLE);
        tap(a.tvAddressTips);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), asked.intent.getComponent().getClassName());
        AddressActivity address = launch(AddressActivity.class, asked.intent);
        fetched(address);
        fill(address, "李四", "13800000002", "20002", "中山路1号");
        tap(address.titleView.getRightView());
        waitFor(address::isFinishing);
        // -1 is Activity.RESULT_OK; the result intent is handed back to the detail screen, which
        // then shows the new name and street.
        assertEquals(-1, shadowOf(address).getResultCode());
        shadowOf(a).receiveResult(asked.intent, -1, shadowOf(address).getResultIntent());
        assertTrue(a.tvName.getText().toString().contains("李四"));
        assertTrue(a.tvAddress.getText().toString().contains("中山路1号"));
        // Saving the form also writes the address to the backend for user 2.
        assertEquals("中山路1号", query("/api/personal/get_address", "user_id=2").getAsJsonObject("data").get("address").getAsString());
    }

    @Test
    public void addressChecksRequiredFieldsInOrderAndPicksArea() {
        logIn("3");
        AddressActivity a = launch(AddressActivity.class);
        fetched(a);
        // Toast messages and fields are parallel arrays in the order the save checks them. Each
        // save stops at the first empty field, so filling one field per round moves the check on
        // to the next message. The null entry marks the area, which is set through the picker
        // dialog.
        String[] toasts = {"请输入收货人姓名", "请输入收件人手机号", "请输入QQ号", "请输入支付宝账号", "请输入支付宝姓名", "请选择所在地区", "请输入具体地址"};
        TextView[] fields = {a.etName, a.etPhone, a.etQQ, a.etALipayAccount, a.etALipayName, null, a.etAddress};
        for (int i = 0; i < toasts.length; i++) {
            tap(a.titleView.getRightView());
            assertEquals(toasts[i], lastToast());
            if (fields[i] != null) {
                fields[i].setText("x1");
            } else {
                // The tap on the area is repeated until a dialog is showing, since one tap may not
                // open it yet.
                waitFor(() -> {
                    tap(a.tvArea);
                    return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
                });
                find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
                assertEquals("江苏省 南京市 玄武区", a.tvArea.getText().toString());
            }
        }
    }

    @Test
    public void addressSavesWhatWasTypedBeforeTheFetchCameBack() {
        // Third-party login with a new open_id gives a user of its own, whose address starts
        // empty.
        String id = query("/api/login/third_login", "open_id=addr20&channel=2&nick_name=qq").getAsJsonObject("data").get("id").getAsString();
        logIn(id);
        AddressActivity a;
        // Inside one block on BACKEND, the loading dialog is cancelled and the form is filled and
        // saved. The fetch must not overwrite the typed values: the saved street has to be the one
        // typed.
        synchronized (BACKEND) {
            a = launch(AddressActivity.class);
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
            fill(a, "赵六", "13800000003", "30003", "中山路3号");
            tap(a.titleView.getRightView());
        }
        waitFor(a::isFinishing);
        assertEquals("中山路3号", query("/api/personal/get_address", "user_id=" + id).getAsJsonObject("data").get("address").getAsString());
    }

    @Test
    public void addressRetryAfterFailedFetchFetchesAgain() {
        // Logged out, the address fetch fails and the title's right button turns into the retry
        // label 获取收货信息.
        AddressActivity a = launch(AddressActivity.class);
        waitFor(() -> "获取收货信息".contentEquals(((TextView) a.titleView.getRightView()).getText()));
        logIn("1");
        // After login the same button fetches again and fills user 1's stored name and area.
        tap(a.titleView.getRightView());
        waitFor(() -> "王小明".equals(a.etName.getText().toString()));
        assertEquals("上海 上海市 浦东新区", a.tvArea.getText().toString());
    }

    @Test
    public void confirmOrderPaysAndUnpaidResultLeavesOrderUnpaid() {
        logIn("1");
        ConfirmOrderActivity a = launch(ConfirmOrderActivity.class, intent(ConfirmOrderActivity.class).putExtra("extra_order_id", "101"));
        waitFor(() -> a.tvAddress.getText().toString().contains("世纪大道100号"));
        String finalPrice = query("/api/order/order_detail", "user_id=1&order_id=101").getAsJsonObject("data").get("final_price").getAsString();
        // Compared as floats with a tolerance, so a formatting difference between the backend
        // string and the shown amount does not fail the test.
        assertEquals(Float.parseFloat(finalPrice), Float.parseFloat(a.tvPaymentAmount.getText().toString()), 0.001);
        tap(a.tvPay);
        // The payment answers 支付失败; the screen stays open and order 101 keeps status 0 in the
        // backend.
        waitFor(() -> "支付失败".equals(lastToast()));
        assertTrue(!a.isFinishing());
        assertEquals(0, query("/api/order/order_detail", "user_id=1&order_id=101").getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void confirmOrderShoppingCoinDeduction() {
        logIn("1");
        JsonObject data = query("/api/order/cx_buy", "user_id=1&good_id=6").getAsJsonObject("data");
        ConfirmOrderActivity a = launch(ConfirmOrderActivity.class, intent(ConfirmOrderActivity.class)
                .putExtra("extra_cj_buy_pay", true).putExtra("extra_order_info", OrderInfo.objectFromData(data.toString())));
        // The expected texts use String.valueOf on floats, so the screen must format the amount
        // the same way. Checking the box shows price minus gw_price, and unchecking restores the
        // price.
        float price = data.get("price").getAsFloat(), gw = data.get("gw_price").getAsFloat();
        assertTrue(gw > 0);
        assertEquals(String.valueOf(price), a.tvPaymentAmount.getText().toString());
        tap(a.cbGw);
        assertEquals(String.valueOf(price - gw), a.tvPaymentAmount.getText().toString());
        tap(a.cbGw);
        assertEquals(String.valueOf(price), a.tvPaymentAmount.getText().toString());
    }

    @Test
    public void confirmOrderDifferenceBuyTakesShoppingCoinsOffFinalPrice() {
        logIn("1");
        JsonObject data = query("/api/order/cx_buy", "user_id=1&good_id=6").getAsJsonObject("data");
        String deducted = String.valueOf(data.get("price").getAsFloat() - data.get("gw_price").getAsFloat());
        Intent intent = intent(ConfirmOrderActivity.class).putExtra("extra_cj_buy_pay", true).putExtra("extra_cj_buy", true);
        ConfirmOrderActivity a = launch(ConfirmOrderActivity.class, new Intent(intent).putExtra("extra_order_info", OrderInfo.objectFromData(data.toString())));
        tap(a.cbGw);
        assertEquals(deducted, a.tvPaymentAmount.getText().toString());
        // 立即付款 on the difference-order list opens the order by id; its detail locks the deduction
        ConfirmOrderActivity locked = launch(ConfirmOrderActivity.class, new Intent(intent).putExtra("extra_order_id", data.get("order_id").getAsString()));
        waitFor(() -> deducted.equals(locked.tvPaymentAmount.getText().toString()));
    }

    @Test
    public void confirmOrderRefusesIncompleteAddressThenTakesChosenOne() {
        logIn("3");
        ConfirmOrderActivity a = launch(ConfirmOrderActivity.class, intent(ConfirmOrderActivity.class).putExtra("extra_order_id", "108"));
        waitFor(() -> a.tvAddressTips.getVisibility() == View.VISIBLE);
        tap(a.tvPay);
        assertEquals("请先完善收货信息", lastToast());
        tap(a.tvAddressTips);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // The address screen is asked for with request code 7.
        assertEquals(7, asked.requestCode);
        AddressInfo info = new AddressInfo();
        info.setName("赵六");
        info.setPhone("13800000003");
        info.setArea("江苏省 南京市 玄武区");
        info.setAddress("中山路2号");
        // A result with extra_address_info fills the shipping fields, after which paying gets past
        // the address check and the backend refuses order 108.
        shadowOf(a).receiveResult(asked.intent, -1, new Intent().putExtra("extra_address_info", info));
        assertTrue(a.tvAddress.getText().toString().contains("玄武区中山路2号"));
        tap(a.tvPay);
        waitFor(() -> "订单不能支付".equals(lastToast()));
    }

    @Test
    public void confirmOrderWhoseDetailFailedSendsNoPayment() {
        logIn("3");
        // Order 999 fails to load. Even with the address fields filled by hand, the pay tap must
        // not finish the screen.
        ConfirmOrderActivity a = launch(ConfirmOrderActivity.class, intent(ConfirmOrderActivity.class).putExtra("extra_order_id", "999"));
        settle();
        a.tvName.setText("收货人:赵六");
        a.tvPhone.setText("13800000003");
        a.tvAddress.setText("收货地址:中山路2号");
        tap(a.tvPay);
        settle();
        assertFalse(a.isFinishing());
    }

    /** Fills the address form; the Alipay account and name are the phone and the name. */
    private static void fill(AddressActivity a, String name, String phone, String qq, String street) {
        a.etName.setText(name);
        a.etPhone.setText(phone);
        a.etQQ.setText(qq);
        a.etALipayAccount.setText(phone);
        a.etALipayName.setText(name);
        a.tvArea.setText("江苏省 南京市 玄武区");
        a.etAddress.setText(street);
    }

    /** The fetch has come back once its loading dialog is gone. */
    private static void fetched(AddressActivity a) {
        // Polls until no fragment tagged LoadingDialog remains.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);
    }

    private static int rows(RecyclerView rv) {
        // Counts getData rather than getItemCount, so only loaded rows count and no header, footer
        // or load-more views.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Reads or prepares the backend state the way the app's calls do. */
    static JsonObject query(String path, String query) {
        return new JsonParser().parse(reply(path, query)).getAsJsonObject();
    }

    private static Intent intent(Class<?> screen) {
        // Built on the application context, so an intent can be made before any activity exists.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Waits for the tab's list to show the label, then taps it. */
    private static void click(Activity a, List<Fragment> fragments, int tab, String label) {
        // The one-element array lets the lambda hand the found view out to the tap.
        View[] found = new View[1];
        waitFor(() -> {
            // Each poll advances the main looper by 20 ms, so posted list updates and delayed work
            // can run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View page = fragments.get(tab).getView();
            return page != null && (found[0] = find(page, label)) != null;
        });
        tap(found[0]);
    }

    /** ButterKnife takes one click per frame: the looper runs before the next tap. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView find(View v, String text) {
        // A view that is not visible ends the search of its whole subtree, so hidden buttons never
        // match. The walk is depth-first, and the first exact text match wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
