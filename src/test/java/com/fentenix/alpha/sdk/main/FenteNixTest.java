/*
 * Starts a payment through FenteNix.startPay with a throwaway activity. The callback records its
 * code, its message and whether it ran on the main thread. The test expects a non-zero code with
 * the failure text, delivered on the main looper.
 */
package com.fentenix.alpha.sdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fentenix.alpha.interfaces.callback.IPayResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FenteNixTest {

    @Test
    public void alipayAnswersUnpaidOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> result = new ArrayList<Object>();
        FenteNix.startPay(activity, "transid=T1&appid=APP", 401, new IPayResultCallback() {
            @Override
            public void onPayResult(int resultCode, String signvalue, String resultInfo) {
                result.add(resultCode);
                result.add(resultInfo);
                result.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        // The loop polls for at most 500 rounds of 10 ms, about 5 s. It idles the main looper each
        // round so that a callback posted there actually runs.
        for (int i = 0; i < 500 && result.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, result.size());
        assertNotEquals(0, result.get(0));
        assertEquals("支付失败", result.get(1));
        assertEquals(true, result.get(2));
    }
}
