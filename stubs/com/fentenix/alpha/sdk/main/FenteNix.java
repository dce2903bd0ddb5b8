package com.fentenix.alpha.sdk.main;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fentenix.alpha.AppContextHolder;
import com.fentenix.alpha.interfaces.bean.OrderBean;
import com.fentenix.alpha.interfaces.callback.IPayResultCallback;
import com.fentenix.alpha.interfaces.callback.PayCallback;
import com.fentenix.alpha.interfaces.network.HttpReqTask;
import com.fentenix.alpha.pay.channel.alipay.AliPayHandler;
import com.fentenix.alpha.ui.dialog.LoadingDialog2;
import com.fentenix.info.DeviceInfo;
import com.fentenix.info.Environment2;

// Stands in for the pay SDK's FenteNix entry class: init, and startPay through a pay channel
// (401 Alipay). Result codes: 0 paid (with the pay server's signed result), 1 failed, 2 cancelled.
public class FenteNix {
    private static final int PAY_ALIPAY = 401;
    private static final int RESULT_FAIL = 1;
    private static final int RESULT_CANCEL = 2;

    public static void init(Activity activity, int orientation, String appId) {
        Context context = activity.getApplicationContext();
        AppContextHolder.getInstance().setContext(context);
        DeviceInfo.getInstance().init(context);
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        Environment2.setup(appId, orientation, version);
    }

    /** Call on the main thread; the result comes to the callback on the main thread. */
    public static void startPay(Activity activity, final String transData, int payMethod,
                                final IPayResultCallback callback) {
        if (AppContextHolder.getInstance().getContext() == null) {
            AppContextHolder.getInstance().setContext(activity.getApplicationContext());
        }
        PayCallback payCallback = new PayCallback() {
            @Override
            public void onPaySuccess() {
                // The channel's word is not the pay server's: ask it for the signed result.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String signvalue = HttpReqTask.getInstance().queryResult(transData);
                        if (TextUtils.isEmpty(signvalue)) {
                            answer(callback, RESULT_FAIL, null, "支付结果未确认");
                        } else {
                            answer(callback, 0, signvalue, "支付成功");
                        }
                    }
                }).start();
            }

            @Override
            public void onPayFail(String msg) {
                answer(callback, RESULT_FAIL, null, msg);
            }

            @Override
            public void onPayCancel(int code) {
                answer(callback, RESULT_CANCEL, null, "支付已取消");
            }
        };
        if (payMethod != PAY_ALIPAY) {
            payCallback.onPayFail("暂不支持该支付方式");
            return;
        }
        LoadingDialog2.show(activity, "正在支付...");
        new AliPayHandler().startPay(activity, new OrderBean(payMethod, transData), payCallback);
    }

    private static void answer(final IPayResultCallback callback, final int code,
                               final String signvalue, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog2.dismiss();
                callback.onPayResult(code, signvalue, msg);
            }
        });
    }
}
