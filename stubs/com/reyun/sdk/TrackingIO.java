// Stand-in for Reyun's TrackingIO ad-tracking SDK: the service is not rebuilt; each call is taken
// and logged.
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class TrackingIO {
    private static final String TAG = "TrackingIO";

    private TrackingIO() {
    }

    /**
     * The app key and context are ignored here, while the real SDK uses them to set up tracking.
     */
    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "init channel=" + channelId);
    }

    public static void setProfile(Map<String, Object> profile) {
        Log.i(TAG, "profile " + profile);
    }

    public static void exitSdk() {
        Log.i(TAG, "exit");
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "login " + accountId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "register " + accountId);
    }

    public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float amount) {
        Log.i(TAG, "payment start " + transactionId + " " + paymentType + " " + amount + " " + currencyType);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
        Log.i(TAG, "payment " + transactionId + " " + paymentType + " " + amount + " " + currencyType);
    }
}
