/*
 * Runs two payment paths for recharge screens, plus the handling of the pay-status reply that
 * follows them. toPay loads a payment URL in a WebView, hands wallet-scheme links to installed
 * apps and sets isPay. startPay passes a transaction id to the FenteNix SDK and handles the
 * outcome in mIPayResultCallback, recording the start and the completion with TrackingIO. A
 * TAG_GET_PAY_STATUS reply with errcode 0, or an SDK result whose signature check passes, leads to
 * paySuccess.
 */
package com.quadaren.auction.base;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apkfuns.logutils.LogUtils;
import com.quadaren.auction.activity.MainActivity;
import com.quadaren.auction.event.PayResultEvent;
import com.quadaren.auction.event.TabIndexEvent;
import com.quadaren.auction.http.HttpTag;
import com.fentenix.alpha.interfaces.callback.IPayResultCallback;
import com.fentenix.alpha.sdk.main.FenteNix;
import com.fentenix.alpha.sdk.main.FenteNixOrderUtils;
import com.reyun.sdk.TrackingIO;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for screens that take payment, either through a web page handed off to a wallet app or
 * through the FenteNix SDK. Subclasses react in paySuccess.
 */
public class BaseRechargeActivity extends BaseActivity {

    protected String payType = "wechat_h5";
    /**
     * Sent as the method code to FenteNix.startPay; payType is only a default for subclasses.
     */
    protected int payMethod = 401;
    private float  amount;
    protected WebView webview;
    protected boolean isPay;
    /**
     * Set by both toPay and startPay, and read by resultForword to choose where to go after
     * payment.
     */
    private int type;

    @SuppressLint("SetJavaScriptEnabled")
    protected void toPay(int type, String qrcode) {
        this.type=type;
        // The WebView is created once and reused by later calls, while its settings and client are
        // applied again on each call.
        if (webview == null)
            webview = new WebView(this);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with these wallet schemes are opened in an outside app with ACTION_VIEW.
                // Returning true keeps the WebView from loading them, and automatic window opening
                // is turned off after a launch.
                if (url.startsWith("weixin:") || url.startsWith("alipayqr:") || url.startsWith("alipays:")) {//调用微信客户端或者支付宝客户端去支付
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                    } catch (ActivityNotFoundException e) {
                        showToastSafe("请检查是否安装客户端");
                        dismissProgressDialog();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webview.loadUrl(qrcode);
        // Set as soon as loading starts, not when the page finishes or payment completes.
        isPay = true;
    }



    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_PAY_STATUS:
                try {
                    // With errcode 0 the dialog closes and paySuccess runs, and the errmsg toast
                    // on the next line also appears if the reply has one. A nonzero errcode shows
                    // only errmsg, and a missing errcode shows the fixed error toast.
                    if (result.getInt("errcode") == 0) {
                        dismissProgressDialog();
                        showToastSafe("支付成功");
                        paySuccess();
                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastSafe("获取订单结果异常");
                }
                break;
        }
    }

    protected void paySuccess(){

    }

    private void resultForword(){
        // Type 1 posts TabIndexEvent(3) and pops back to MainActivity. Types 2 and 4 set RESULT_OK
        // and post a PayResultEvent with the type, 3 only sets RESULT_OK, and any other value does
        // nothing.
        switch (type){
            case 1:
                EventBus.getDefault().post(new TabIndexEvent(3));
                screenManager.popAllActivities(MainActivity.class);
                break;
            case 2:
                setResult(RESULT_OK);
                EventBus.getDefault().post(new PayResultEvent(type));
                break;
            case 3:
                setResult(RESULT_OK);
            break;
        case 4:
            setResult(RESULT_OK);
            EventBus.getDefault().post(new PayResultEvent(type));
            break;


        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // Only the pay-status request closes the dialog when it finishes; onError below closes it
        // for every tag.
        if (httpTag == HttpTag.TAG_GET_PAY_STATUS) {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onError(HttpTag httpTag, Call call, IOException e) {
        super.onError(httpTag, call, e);
        dismissProgressDialog();
    }

    protected String orderSn;
    private String transId;


    protected void startPay(int type, String transid, float amount) {
        this.type = type;
        // transId and amount are kept so the result callback can report the completed payment to
        // TrackingIO.
        this.transId = transid;
        this.amount = amount;
        // Builds a query-style string; for example, transid ABC gives transid=ABC&appid= followed
        // by the app id.
        String mTransData = "transid=" + transid
                + "&appid=" + "YOUR_FENTENIX_APP_ID";
        FenteNix.startPay(this, mTransData, payMethod, mIPayResultCallback);
        TrackingIO.setPaymentStart(transid,"alipay","CNY",amount);
    }


    protected IPayResultCallback mIPayResultCallback = new IPayResultCallback() {

        @Override
        public void onPayResult(int resultCode, String signvalue, String resultInfo) {
            switch (resultCode) {
                case 0:
                    // Result code 0 still needs signvalue to pass checkPayResult against the fixed
                    // key string before the payment is recorded and paySuccess runs. A failed
                    // check shows the order-result error toast.
                    if (FenteNixOrderUtils.checkPayResult(signvalue, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCkB+L1dC1QtieIBNrqZSlb2Y7ErN/9Gw0EKGFIK2RkrSDed58wsh4TINNuCWuj9Lv8KQcSiiuQbWnr2cemjrwUwbC/QmhwvW0d3JW8KcvHXrD6xmFiRwKgHZ5PAqGUDEEOwdiQyzPtNszzpPiR8iUy7tjFcUNFQdKh0ozPISGz3QIDAQAB")) {
                        showToastSafe("支付成功");
                        TrackingIO.setPayment(transId, "alipay", "CNY", amount);
                        paySuccess();
                    } else {
                        showToastSafe("获取订单结果异常");
                    }
                    break;
                default:
                    // Any other code shows the SDK's resultInfo, or a fallback text when it is
                    // empty.
                    showToastSafe(TextUtils.isEmpty(resultInfo) ? "unkown error" : resultInfo);
                    break;

            }
            // Logged for every result code, after the branch above.
            LogUtils.d("requestCode:" + resultCode
                            + ",signvalue:" + signvalue
                            + ",resultInfo:" + resultInfo
            );
        }
    };




}
