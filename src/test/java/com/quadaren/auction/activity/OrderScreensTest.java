package com.quadaren.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import com.quadaren.auction.AppTestBase;
import com.quadaren.auction.R;
import com.quadaren.auction.fragment.MyAuctionFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrderScreensTest extends AppTestBase {

    @Test
    public void myAuctionOpensOnAskedTabAndRowActionsLeadOn() {
        logIn("1");
        MyAuctionActivity a = launch(MyAuctionActivity.class, intent(MyAuctionActivity.class).putExtra("extra_tab_index", 4));
        assertEquals(4, a.viewPager.getCurrentItem());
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
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent cj = nextStarted(a);
        assertEquals(ConfirmOrderActivity.class.getName(), cj.getComponent().getClassName());
        assertTrue(cj.getBooleanExtra("extra_cj_buy_pay", false));
        assertNotNull(cj.getParcelableExtra("extra_order_info"));
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Waits for the tab's list to show the label, then taps it. */
    private static void click(Activity a, List<Fragment> fragments, int tab, String label) {
        View[] found = new View[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View page = fragments.get(tab).getView();
            return page != null && (found[0] = find(page, label)) != null;
        });
        found[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(View v, String text) {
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
