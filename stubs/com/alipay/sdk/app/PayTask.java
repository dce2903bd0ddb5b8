package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

// Stands in for Alipay's PayTask: a billing stand-in with no Alipay client behind it, so every
// order answers unpaid (resultStatus 4000), never paid.
public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝服务不可用");
        result.put("result", "");
        return result;
    }
}
