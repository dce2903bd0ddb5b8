/*
 * Runs a web payment inside a WebView created in code, then confirms the outcome with the server.
 * The page at extra_url is loaded, and wallet-app URLs (weixin:, alipayqr:, alipays:) are handed
 * to the system to open. A redirect to the callbackUrl prefix is read for its result query
 * parameter. A pay-status query for orderSn is sent when that result is 1, or when the user
 * returns to this screen after the first resume. On errcode 0, resultForword acts according to
 * type, and every onFinish callback closes the activity.
 */
package com.quadaren.auction.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.event.PayResultEvent;
import com.quadaren.auction.event.TabIndexEvent;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class H5PayHubActivity extends BaseActivity {

    WebView webview;

    /**
     * Read from extra_trans_id; sent with each pay-status query.
     */
    private String orderSn;

    /**
     * Read from extra_type, default 1; chooses the follow-up step in resultForword.
     */
    private int type;

    // 支付完成后跳转的回调地址前缀
    private String callbackUrl = "http://www.abc.com";
    private String payUrl;

    /**
     * Lets the first onResume, which follows onCreate, pass without a status query; later resumes,
     * such as returning from a wallet app, send one.
     */
    private boolean isInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webview = new WebView(this);
        setContentView(webview);
        webview.setVisibility(View.GONE);
        ButterKnife.bind(this);

        // Stays up until a wallet app is launched or onFinish runs.
        showProgressDialog();
        orderSn = getIntent().getStringExtra("extra_trans_id");
        type = getIntent().getIntExtra("extra_type", 1);
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isInit) {
            HttpManager.getInstance(this).getPayStatus(orderSn, this);
        }
        if (isInit) {
            isInit = false;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);// 设置适应Html5
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setWebChromeClient(new WebChromeClient());

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("-----url = " + url);
                // Returning true keeps the WebView from loading these schemes itself. After a
                // successful launch, automatic window opening is turned off and the dialog
                // dismissed while the user pays in the other app; if no app handles the scheme, a
                // toast is shown and the screen closes.
                if (url.startsWith("weixin:") || url.startsWith("alipayqr:") || url.startsWith("alipays:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                        dismissProgressDialog();
                    } catch (ActivityNotFoundException e) {
                        showToastSafe("请检查是否安装客户端");
                        finish();
                    }
                    return true;
                }
                // The callback URL is inspected here, but super returns false, so the WebView
                // still goes on to load it.
                if (url.startsWith(callbackUrl)) {
                    getUrlStatus(url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        payUrl = getIntent().getStringExtra("extra_url");
        webview.loadUrl(payUrl);
    }

    private void getUrlStatus(String url) {
        if (url.startsWith(callbackUrl)) {
            // Only result=1 counts as paid: a callback query of result=1 starts a status check,
            // while any other or missing result shows a failure toast and closes the screen.
            if ("1".equals(getParameter(url, "result"))) {
                showProgressDialog();
                HttpManager.getInstance(this).getPayStatus(orderSn, this);
            } else {
                showToastSafe("支付失败");
                finish();
            }
        }
    }

    private void resultForword() {
        // 1 posts TabIndexEvent(TAB_MY) and calls popAllActivities with MainActivity; 2 and 4 set
        // RESULT_OK and post PayResultEvent carrying the type; 3 only sets RESULT_OK; any other
        // value does nothing.
        switch (type) {
            case 1:
                EventBus.getDefault().post(new TabIndexEvent(MainActivity.TAB_MY));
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

    private String getParameter(String url, String key) {
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(key);
    }


    /**
     * 用外部应用打开链接
     */
    private void openInExternalApp(String url) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setData(Uri.parse(url));
            startActivity(it);
        } catch (Exception e) {
            // 防止没有安装的情况
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_PAY_STATUS:
                try {
                    // Only errcode 0 runs resultForword, but the server reply is toasted either
                    // way.
                    if (result.getInt("errcode") == 0) {
                        resultForword();
                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastSafe("获取订单结果异常");
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpTag httpTag, Call call, IOException e) {
        super.onFailure(httpTag, call, e);
        showToastSafe("获取订单结果异常");
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        // Closes the screen whatever the outcome, so a non-zero errcode or a failed request also
        // ends the payment screen.
        super.onFinish(httpTag);
        dismissProgressDialog();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy comes last because the WebView cannot be used after it; clearCache(true) also
        // removes the disk cache files.
        webview.clearHistory();
        webview.clearCache(true);
        webview.clearFormData();
        webview.destroy();
    }

}
