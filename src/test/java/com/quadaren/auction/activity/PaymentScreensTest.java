/*
 * Robolectric tests for the payment screens: RechargeActivity, CompensationActivity opened from
 * the main screen's ad, MyPropertyActivity's balances and record tabs, and H5PayHubActivity's web
 * view. They reuse OrderScreensTest.query and tap. A completed pay tap must end in a 支付失败 or 未支付
 * toast with the screen still open, or finished where the hub closes itself. The H5 tests call the
 * WebViewClient's shouldOverrideUrlLoading directly, acting as the page navigating to wallet links
 * and to the return callback.
 */
package com.quadaren.auction.activity;

import static com.quadaren.auction.activity.OrderScreensTest.query;
import static com.quadaren.auction.activity.OrderScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quadaren.auction.AppTestBase;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.ProfileInfo;
import com.quadaren.auction.http.UrlManager;
import com.quadaren.auction.utils.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PaymentScreensTest extends AppTestBase {

    @Test
    public void rechargeQuotesCoinsAndSdkAnswersUnpaid() {
        logIn("1");
        RechargeActivity a = launch(RechargeActivity.class);
        // The first quote shows 10 coins before any amount is chosen.
        waitFor(() -> a.tvExchangeCoin.getVisibility() == View.VISIBLE && "10".equals(a.tvExchangeCoin.getText().toString()));
        tap(a.tvTwoHundred);
        assertEquals("200", a.tvPaymentAmount.getText().toString());
        // A typed amount of 35 must show 35 coins and 35 to pay.
        a.etAmount.setText("35");
        waitFor(() -> "35".equals(a.tvExchangeCoin.getText().toString()) && "35".equals(a.tvPaymentAmount.getText().toString()));
        tap(a.rbAlipay);
        tap(a.cbAgreement);
        tap(a.tvRecharge);
        waitFor(() -> "支付失败".equals(lastToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void rechargeNeedsLoginThenAgreement() {
        // Logged out, the recharge tap opens LoginActivity. Logged in with the agreement
        // unchecked, it only toasts.
        RechargeActivity out = launch(RechargeActivity.class);
        tap(out.tvRecharge);
        assertEquals(LoginActivity.class.getName(), nextStarted(out).getComponent().getClassName());
        logIn("1");
        RechargeActivity in = launch(RechargeActivity.class);
        tap(in.tvRecharge);
        assertEquals("请先阅读并同意用户协议", lastToast());
    }

    @Test
    public void compensationFromMainChoosesPlanAndSdkAnswersUnpaid() {
        logIn("1");
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.iv_ad));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        CompensationActivity a = launch(CompensationActivity.class, nextStarted(main));
        waitFor(() -> "扫地机器人".equals(a.tvGoodName.getText().toString()));
        // The first plan is selected when the plans arrive (¥9.90). Tapping the second switches
        // the tip and the price to ¥29.90.
        assertEquals("连拍50次", a.tvContinuity3.getText().toString());
        assertEquals("¥9.90", a.tvPayPrice.getText().toString());
        tap(a.tvContinuity2);
        assertEquals("连续竞拍30次未中，返还15购物币", a.tvTip.getText().toString());
        assertEquals("¥29.90", a.tvPayPrice.getText().toString());
        tap(a.findViewById(R.id.tv_rule));
        assertEquals(UrlManager.H5_RULE_BZ, nextStarted(a).getStringExtra("extra_url"));
        tap(a.cbAgreement);
        tap(a.tvPay);
        waitFor(() -> "支付失败".equals(lastToast()));
        assertFalse(a.isFinishing());
        // The backend reports 未支付 for good 3 with plan 2.
        assertEquals("未支付", query("/api/order/do_back_auction", "user_id=1&good_id=3&config_id=2").get("errmsg").getAsString());
    }

    @Test
    public void compensationNeedsLoginThenAgreement() {
        CompensationActivity out = launch(CompensationActivity.class);
        tap(out.tvPay);
        assertEquals(LoginActivity.class.getName(), nextStarted(out).getComponent().getClassName());
        logIn("1");
        CompensationActivity in = launch(CompensationActivity.class);
        // The plans must have arrived before the tap, so the toast comes from the agreement check
        // and not from missing data.
        waitFor(() -> in.tvGoodName.length() > 0);
        tap(in.tvPay);
        assertEquals("请先阅读并同意用户协议", lastToast());
    }

    @Test
    public void compensationPayTapBeforePlansArriveSendsNothing() {
        logIn("1");
        // Only create runs, and the tap comes before the plans are fetched. The price keeps its
        // ¥9.90 text and the screen stays open.
        CompensationActivity a = Robolectric.buildActivity(CompensationActivity.class).create().get();
        a.cbAgreement.setChecked(true);
        a.tvPay.performClick();
        settle();
        assertEquals("¥9.90", a.tvPayPrice.getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void propertyShowsBalancesAndRecords() {
        logIn("1");
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.tab_my));
        // The my tab caches the profile under key_profile. The test waits until the cached one has
        // a p balance before opening the property screen.
        waitFor(() -> main.findViewById(R.id.ll_property) != null && cachedProfile(main));
        tap(main.findViewById(R.id.ll_property));
        MyPropertyActivity a = launch(MyPropertyActivity.class, nextStarted(main));
        JsonObject user = query("/api/personal/get_user_info", "user_id=1").getAsJsonObject("data");
        assertEquals(user.get("p_balance").getAsString(), a.tvPBalance.getText().toString());
        assertEquals(user.get("g_balance").getAsString(), a.tvGBalance.getText().toString());
        int[] sizes = new int[3];
        for (int i = 0; i < 3; i++) {
            a.viewPager.setCurrentItem(i);
            int tab = i;
            // sizes is an array so the lambda can record each tab's count. Each tab must show at
            // least one record.
            waitFor(() -> a.fragments.get(tab).getView() != null && (sizes[tab] = records(a.fragments.get(tab).getView())) > 0);
        }
        // Tab 0 matches the backend's type=1 records, and it holds as many rows as tabs 1 and 2
        // together.
        assertEquals(query("/api/personal/get_balance_record", "user_id=1&type=1").getAsJsonArray("data").size(), sizes[0]);
        assertEquals(sizes[0], sizes[1] + sizes[2]);
    }

    @Test
    public void h5PayHubHandsWalletLinksOnAndQueriesUnpaidResult() {
        logIn("1");
        // do_order creates a transaction whose id becomes both the pay page query and
        // extra_trans_id.
        String transid = query("/api/payment/do_order", "user_id=1&type=1&price=10").getAsJsonObject("data").get("transid").getAsString();
        String url = BACKEND.url() + "/pay?transid=" + transid;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PayHubActivity.class)
                .putExtra("extra_url", url).putExtra("extra_trans_id", transid).putExtra("extra_type", 1);
        H5PayHubActivity a = launch(H5PayHubActivity.class, intent);
        WebView web = a.webview;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An alipays link is consumed (true) and started as an intent carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?id=1"));
        assertEquals(Uri.parse("alipays://platformapi/startapp?id=1"), nextStarted(a).getData());
        // The return URL with result=1 makes the hub query the transaction; it toasts 未支付 and
        // finishes.
        client.shouldOverrideUrlLoading(web, "http://www.abc.com/return?result=1");
        waitFor(() -> "未支付".equals(lastToast()) && a.isFinishing());

        H5PayHubActivity none = launch(H5PayHubActivity.class, intent);
        // With checkActivities on, Robolectric throws when no activity resolves an intent. The
        // weixin link then reaches the hub's 请检查是否安装客户端 toast, and the hub finishes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(none.webview).getWebViewClient().shouldOverrideUrlLoading(none.webview, "weixin://wap/pay?prepayid=1");
        assertEquals("请检查是否安装客户端", lastToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void h5PayHubCallbackWithoutNumericResultCountsAsFailed() {
        // A return URL without a result, or with a non-numeric one, is taken as a failure: 支付失败
        // and finish.
        for (String callback : new String[] {"http://www.abc.com/return", "http://www.abc.com/return?result=ok"}) {
            H5PayHubActivity a = launch(H5PayHubActivity.class, new Intent(RuntimeEnvironment.getApplication(), H5PayHubActivity.class)
                    .putExtra("extra_url", BACKEND.url() + "/pay").putExtra("extra_trans_id", "T1"));
            shadowOf(a.webview).getWebViewClient().shouldOverrideUrlLoading(a.webview, callback);
            assertEquals("支付失败", lastToast());
            assertTrue(a.isFinishing());
        }
    }

    private static boolean cachedProfile(MainActivity main) {
        // Reads the profile the my tab stored in ACache; null until that tab has loaded it.
        ProfileInfo profile = (ProfileInfo) ACache.get(main).getAsObject("key_profile");
        return profile != null && profile.getpBalance() != null;
    }

    private static int records(View page) {
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }
}
