/*
 * Settings screen that shows the app version and handles row taps. Four rows open H5Activity with
 * a title and a UrlManager page, the version row asks UpdateManager to check for an update, and
 * exit logs the user out. Logging out clears the login flag, the stored info and the cache, logs
 * out of the Tencent SDK, then opens MainActivity on its index tab and finishes this screen.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.http.UrlManager;
import com.quadaren.auction.http.biz.UpdateManager;
import com.quadaren.auction.utils.Utils;
import com.tencent.tauth.Tencent;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvVersion.setText(Utils.getVersionName(this));
    }

    @OnClick({R.id.ll_novice_guide, R.id.ll_help_center, R.id.ll_service_agreement, R.id.ll_about, R.id.tv_exit,
            R.id.ll_version})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_novice_guide:
                // bundle is declared in the first case, and the later cases reassign it, because
                // all cases of a switch share one scope.
                Bundle bundle = new Bundle();
                bundle.putString("extra_title", getString(R.string.novice_guide));
                bundle.putString("extra_url", UrlManager.H5_GUIDE);
                intentTo(H5Activity.class, bundle);
                break;
            case R.id.ll_help_center:
                bundle = new Bundle();
                bundle.putString("extra_title", getString(R.string.help_center));
                bundle.putString("extra_url", UrlManager.H5_HELP);
                intentTo(H5Activity.class, bundle);
                break;
            case R.id.ll_service_agreement:
                bundle = new Bundle();
                bundle.putString("extra_title", getString(R.string.service_agreement));
                bundle.putString("extra_url", UrlManager.H5_AGREEMENT);
                intentTo(H5Activity.class, bundle);
                break;
            case R.id.ll_about:
                bundle = new Bundle();
                bundle.putString("extra_title", getString(R.string.about));
                bundle.putString("extra_url", UrlManager.H5_ABOUT);
                intentTo(H5Activity.class, bundle);
                break;
            case R.id.ll_version:
                UpdateManager.getInstance().checkUpdate(this, true);
                break;
            case R.id.tv_exit:
                // Local login state and caches are cleared before MainActivity is started.
                spManager.setIsLogin(false);
                spManager.clearInfo();
                aCache.clear();
                // A Tencent instance is created with the app id so that its stored session can be
                // logged out.
                Tencent.createInstance("YOUR_QQ_APP_ID", this).logout(this);
                bundle = new Bundle();
                bundle.putInt("extra_tab_index", MainActivity.TAB_INDEX);
                intentTo(MainActivity.class, bundle);
                // finish removes this screen so that Back from MainActivity does not return to
                // settings.
                finish();
                break;
        }
    }
}
