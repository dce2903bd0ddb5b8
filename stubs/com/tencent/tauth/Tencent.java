// Stand-in for the QQ SDK's Tencent: QQ sign-in is not available, so login answers onCancel (no
// sign-in took place); the token and open id set by the caller are kept.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private static final String TAG = "Tencent";
    private final QQToken token = new QQToken();
    private String accessToken;
    private String openId;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** No sign-in takes place: the listener gets onCancel. Returns -1: nothing was started. */
    public int login(Fragment fragment, String scope, IUiListener listener) {
        Log.i(TAG, "QQ sign-in is not available");
        listener.onCancel();
        return -1;
    }

    /** No QQ screen was ever started, so there is no result to hand over. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
    }
}
