/*
 * Loads the intent's URL into a WebView with JavaScript and DOM storage on, and shows a progress
 * bar while a page loads. Back steps through the page history before it closes the screen.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.TitleView;

/**
 * Shows the web page of extra_url, titled by extra_title or, without one, by the page's title.
 */
public class H5Activity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Read once in onCreate and checked by onReceivedTitle, so a title supplied by the caller is
     * never replaced by page titles.
     */
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("extra_title");
        if (!Utils.isEmpty(title)) {
            titleView.setTitle(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // A value of 45 shows the bar at 45, and 100 hides it until a later load reports
                // less than 100 again.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (Utils.isEmpty(title)) {
                    titleView.setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("extra_url"));
    }

    @Override
    public void onBackPressed() {
        // Without this check, back would close the screen even after the user has followed links
        // inside the page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
